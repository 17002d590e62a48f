/*
 * Lists dialect entries, one row per Detail. getCommand fills the main TextView and getYue fills
 * the xuhao TextView, the opposite field order from DuibaiAdapter. A null list yields zero rows.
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

public class FangyanAdapter extends RecyclerView.Adapter<FangyanAdapter.ViewHolder> {

    private List<Detail> fangyanteseLists;


    public List<Detail> getFangyanteseLists() {
        return fangyanteseLists;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter afterwards, or the RecyclerView
     * keeps its old count and rows.
     */
    public void setFangyanteseLists(List<Detail> fangyanteseLists) {
        this.fangyanteseLists = fangyanteseLists;
    }

    public class ViewHolder extends  RecyclerView.ViewHolder {
        TextView  tv_yule_lengxiaohua_yueyu ;
        TextView tv_yule_lengxiaohua_yueyu_xuhao;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_yule_lengxiaohua_yueyu=itemView.findViewById(R.id.tv_yule_lengxiaohua_yueyu);
            tv_yule_lengxiaohua_yueyu_xuhao=itemView.findViewById(R.id.tv_yule_lengxiaohua_yueyu_xuhao);
        }
    }

    public FangyanAdapter(List<Detail> fangyanteseLists){
        this.fangyanteseLists =fangyanteseLists;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yule_fangyantese_recycitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // There is no header, so the position indexes the list directly.
        Detail fangyantese = fangyanteseLists.get(position);
        // Note which view each field goes to: getCommand goes to tv_yule_lengxiaohua_yueyu and
        // getYue goes to the xuhao view.
        holder.tv_yule_lengxiaohua_yueyu.setText(fangyantese.getCommand());
        holder.tv_yule_lengxiaohua_yueyu_xuhao.setText(fangyantese.getYue());
    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return fangyanteseLists ==null?0: fangyanteseLists.size();
    }
}
