/*
 * Shows a list of Detail records in yule_shijuhua_recycitem rows. Each row has five text fields:
 * number, common text from getCommand, English, Cantonese and pinyin. The list is used by
 * reference, with no refresh method or click handling.
 */
package com.example.cantonese.adapter.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cantonese.been.detail.Detail;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

public class ShijuhuaAdapter extends RecyclerView.Adapter<ShijuhuaAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; a null list is treated as empty by getItemCount.
     */
    private List<Detail> shijuhuaLists;
    public ShijuhuaAdapter(List<Detail> shijuhuaLists) {
        this.shijuhuaLists = shijuhuaLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout
                .yule_shijuhua_recycitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Detail shijuhua = shijuhuaLists.get(position);
        // "" + getNum() produces the String shown in the number field.
        holder.tv_yule_shijuhua_num.setText(""+shijuhua.getNum());
        // The common-text field is filled from getCommand, the same getter the collection adapter
        // uses for its Chinese column.
        holder.tv_yule_shijuhua_common.setText(shijuhua.getCommand());
        holder.tv_yule_shijuhua_english.setText(shijuhua.getEnglish());
        holder.tv_yule_shijuhua_yueyu.setText(shijuhua.getYue());
        holder.tv_yule_shijuhua_pinyin.setText(shijuhua.getPinYin());

    }

    @Override
    public int getItemCount() {
        // Returns zero when the list is null.
        return shijuhuaLists == null ? 0 : shijuhuaLists.size();
    }
    /**
     * Holds the five text views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_yule_shijuhua_num;
        TextView tv_yule_shijuhua_pinyin;
        TextView tv_yule_shijuhua_common;
        TextView tv_yule_shijuhua_english;
        TextView tv_yule_shijuhua_yueyu;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_yule_shijuhua_num = (TextView)itemView.findViewById(R.id.tv_yule_shijuhua_num);
            tv_yule_shijuhua_common = (TextView)itemView.findViewById(R.id.tv_yule_shijuhua_common);
            tv_yule_shijuhua_english = (TextView)itemView.findViewById(R.id.tv_yule_shijuhua_english);
            tv_yule_shijuhua_yueyu = (TextView)itemView.findViewById(R.id.tv_yule_shijuhua_yueyu);
            tv_yule_shijuhua_pinyin = (TextView)itemView.findViewById(R.id.tv_yule_shijuhua_pinyin);
        }
    }
}
