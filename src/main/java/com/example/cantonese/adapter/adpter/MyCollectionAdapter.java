/*
 * Binds VacabularyCollect records to RecyclerView rows, each showing a Chinese word and its
 * Cantonese form. Both forms are looked up in the Vacabulary table by the record's vacID. A long
 * press on a row builds a context menu through the listener registered with OnClickItemDelete.
 * Each row also carries a PlayVoiceView whose audio path is built from the Cantonese text.
 * prePlayVoice remembers the last tapped PlayVoiceView, so tapping another one first calls unClick
 * on the earlier one.
 */
package com.example.cantonese.adapter.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cantonese.model.Vacabulary;
import com.example.cantonese.model.VacabularyCollect;
import com.example.cantonese.weight.PlayVoiceView;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {

    private List<VacabularyCollect> vacabularyCollectList;
    /**
     * Last PlayVoiceView the user tapped, shared by all rows; it stays null until the first tap.
     */
    PlayVoiceView prePlayVoice;

    public MyCollectionAdapter(List<VacabularyCollect> vacabularyCollectList) {
        this.vacabularyCollectList = vacabularyCollectList;
    }

    /**
     * Changes the list given to the constructor in place instead of replacing the reference, so
     * the caller's list object changes too. If the argument is that same list, clear empties it
     * before addAll and no rows remain.
     */
    public void refresh(List<VacabularyCollect> vacabularyCollectList){
        this.vacabularyCollectList.clear();
        this.vacabularyCollectList.addAll(vacabularyCollectList);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_coll_recycitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VacabularyCollect vacabularyCollect = vacabularyCollectList.get(position);
        // Reads the whole Vacabulary table on every bind. vacID is treated as 1-based, so vacID 1
        // reads allvac.get(0); a vacID of 0 or above the table size makes get throw.
        List<Vacabulary> allvac = DataSupport.findAll(Vacabulary.class);   //对应_id的汉语对应的汉字
        int vacID = vacabularyCollect.getVacID()-1;
        holder.tv_my_coll_chinese.setText(allvac.get(vacID).getVacabulary_chinese());
        holder.tv_my_coll_yueyu.setText(allvac.get(vacID).getVacabulary_yueyu());

        holder.my_coll_item_relativeLayout.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // position is the value captured at bind time; it is passed with the menu so the
                // listener can add items that act on that row.
                if(mOnLongClickListener != null) {
                    mOnLongClickListener.OnClickItem(position,menu);
                }
            }
        });

        PlayVoiceView playVoiceView = holder.playVoiceView;
        View view = holder.tv_my_coll_yueyu;
        // The text is read back from the view just filled, so the sound name follows the Cantonese
        // text. Each '/' becomes '_' in the file name, so "a/b" plays BasePath + "a_b".
        String yue = holder.tv_my_coll_yueyu.getText().toString();
        String fileName = yue.replaceAll("/","_");
        //反正是传入的是yue的非空格去除的字符串
        playVoiceView.setPlayButton(playVoiceView,view, R.drawable.bofang, R.drawable.my_bofang,
                PlayVoiceView.BasePath+fileName, yue);
        playVoiceView.setOnPlayClickListener(new PlayVoiceView.OnPlayClickLister() {
            @Override
            public void onClick(PlayVoiceView view) {
                // Resets the previously tapped view before tracking the new one; the first tap
                // finds prePlayVoice null and only records the view.
                if (prePlayVoice != null) prePlayVoice.unClick();
                prePlayVoice = view;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return vacabularyCollectList == null ? 0 : vacabularyCollectList.size();
    }

    /**
    * @Description: 我的收藏页面的长按事件接口
    */
    public interface OnLongClickListener {
        public void OnClickItem(int position,ContextMenu menu);

    }
    /**
     * Stays null until OnClickItemDelete is called; the context menu callback checks for null
     * before using it.
     */
    public OnLongClickListener mOnLongClickListener;

    public void OnClickItemDelete(OnLongClickListener onLongClickListener){
        this.mOnLongClickListener = onLongClickListener;
    }


    /**
     * Looks up the row's views once, when a my_coll_recycitem row is inflated, so binds reuse
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_my_coll_chinese;
        TextView tv_my_coll_yueyu;
        PlayVoiceView playVoiceView;
        RelativeLayout my_coll_item_relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_my_coll_chinese = (TextView) itemView.findViewById(R.id.tv_my_coll_chinese);
            tv_my_coll_yueyu = (TextView) itemView.findViewById(R.id.tv_my_coll_yueyu);
            my_coll_item_relativeLayout = (RelativeLayout) itemView.findViewById(R.id.my_coll_item_relativeLayout);
            playVoiceView = (PlayVoiceView)itemView.findViewById(R.id.iv_my_coll_play);
        }
    }
}
