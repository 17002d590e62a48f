/*
 * Binds Detail records to the same my_coll_recycitem row layout used for collected words. The
 * Chinese text comes from getCommand and the Cantonese text from getYue, with no database lookup.
 * Long presses are forwarded with the row position to the listener set through OnClickItemDelete.
 * Each row's PlayVoiceView plays a file named after the Cantonese text. prePlayVoice makes a newly
 * tapped player unClick the previous one.
 */
package com.example.cantonese.adapter.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cantonese.been.detail.Detail;
import com.example.cantonese.weight.PlayVoiceView;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

public class MyCollectionAdapter02 extends RecyclerView.Adapter<MyCollectionAdapter02.ViewHolder> {

    private List<Detail> detailList;
    /**
     * Last tapped PlayVoiceView across all rows; it stays null until the first tap.
     */
    PlayVoiceView prePlayVoice;

    public MyCollectionAdapter02(List<Detail> detailList) {
        this.detailList = detailList;
    }

    /**
     * Empties and refills the constructor's list object in place, then redraws every row. Passing
     * that same list leaves it empty.
     */
    public void refresh(List<Detail> detailList){
        this.detailList.clear();
        this.detailList.addAll(detailList);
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
        Detail detail = detailList.get(position);

        holder.tv_my_coll_chinese.setText(detail.getCommand());
        holder.tv_my_coll_yueyu.setText(detail.getYue());

        holder.my_coll_item_relativeLayout.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The listener may be unset; position is the one captured when the row was bound.
                if(mOnLongClickListener != null) {
                    mOnLongClickListener.OnClickItem(position,menu);
                }
            }
        });

        PlayVoiceView playVoiceView = holder.playVoiceView;
        View view = holder.tv_my_coll_yueyu;
        // The audio name is the displayed Cantonese text with '/' replaced by '_'; for example
        // "a/b" maps to BasePath + "a_b".
        String yue = holder.tv_my_coll_yueyu.getText().toString();
        String fileName = yue.replaceAll("/","_");
        //反正是传入的是yue的非空格去除的字符串
        playVoiceView.setPlayButton(playVoiceView,view, R.drawable.bofang, R.drawable.my_bofang,
                PlayVoiceView.BasePath+fileName, yue);
        playVoiceView.setOnPlayClickListener(new PlayVoiceView.OnPlayClickLister() {
            @Override
            public void onClick(PlayVoiceView view) {
                // The earlier player is reset before the new view becomes prePlayVoice.
                if (prePlayVoice != null) prePlayVoice.unClick();
                prePlayVoice = view;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return detailList == null ? 0 : detailList.size();
    }

    /**
     * @Description: 我的收藏页面的长按事件接口
     */
    public interface OnLongClickListener {
        public void OnClickItem(int position, ContextMenu menu);

    }
    /**
     * Set by OnClickItemDelete and read inside each row's context menu callback.
     */
    public OnLongClickListener mOnLongClickListener;

    public void OnClickItemDelete(OnLongClickListener onLongClickListener){
        this.mOnLongClickListener = onLongClickListener;
    }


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
