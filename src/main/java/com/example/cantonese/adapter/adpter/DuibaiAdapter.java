/*
 * Lists dialogue entries, one row per Detail. Each row puts getYue into the Cantonese TextView and
 * getCommand into the other TextView.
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

public class DuibaiAdapter extends RecyclerView.Adapter<DuibaiAdapter.ViewHolder> {


    private List<Detail> duibaiLists;

    public class ViewHolder extends  RecyclerView.ViewHolder {
        TextView  tv_yule_duibai_yueyu;
        TextView tv_yule_duibai_common;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_yule_duibai_yueyu=itemView.findViewById(R.id.tv_yule_duibai_yueyu);
            tv_yule_duibai_common=itemView.findViewById(R.id.tv_yule_duibai_common);
        }
    }

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public DuibaiAdapter(List<Detail> duibaiLists){
        this.duibaiLists =duibaiLists;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yule_duibai_recycitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // There is no header, so the position indexes duibaiLists directly.
        Detail duibai = duibaiLists.get(position);
        holder.tv_yule_duibai_yueyu.setText(duibai.getYue());
        holder.tv_yule_duibai_common.setText(duibai.getCommand());
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return duibaiLists ==null?0: duibaiLists.size();
    }
}
