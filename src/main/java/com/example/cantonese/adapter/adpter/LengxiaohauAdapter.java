package com.example.cantonese.adapter.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cantonese.been.detail.Detail;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

/**
 * Lists the jokes, one row per line of the jokes asset, numbered from 1.
 */
public class LengxiaohauAdapter extends RecyclerView.Adapter<LengxiaohauAdapter.ViewHolder> {

    private List<Detail> lengxiaohuaLists;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_yule_lengxiaohua_yueyu;
        TextView tv_yule_lengxiaohua_yueyu_xuhao;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_yule_lengxiaohua_yueyu = itemView.findViewById(R.id.tv_yule_lengxiaohua_yueyu);
            tv_yule_lengxiaohua_yueyu_xuhao = itemView.findViewById(R.id.tv_yule_lengxiaohua_yueyu_xuhao);
        }
    }

    /**
     * Keeps the list itself, so lines added to it before the first layout are shown.
     */
    public LengxiaohauAdapter(List<Detail> lengxiaohuaLists) {
        this.lengxiaohuaLists = lengxiaohuaLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row as the dialect page: a number and a text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yule_fangyantese_recycitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Detail lengxiaohua = lengxiaohuaLists.get(position);
        holder.tv_yule_lengxiaohua_yueyu.setText(lengxiaohua.getYue());
        holder.tv_yule_lengxiaohua_yueyu_xuhao.setText("" + (position + 1));
    }

    @Override
    public int getItemCount() {
        return lengxiaohuaLists == null ? 0 : lengxiaohuaLists.size();
    }
}
