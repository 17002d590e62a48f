/*
 * Shows a list of Detail records, each row giving its number, Cantonese text and pinyin in a
 * yule_roukouling_recycitem layout. The list is kept by reference, and rows are only filled in,
 * with no click handling.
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

public class RaokoulingAdapter extends RecyclerView.Adapter<RaokoulingAdapter.ViewHolder>{
    /**
     * The caller's list, kept by reference; it may be null, which getItemCount treats as empty.
     */
    private List<Detail> raokoulingLists;

    public RaokoulingAdapter(List<Detail> raokoulingLists) {
        this.raokoulingLists = raokoulingLists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout
        .yule_roukouling_recycitem,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Detail raokouling = raokoulingLists.get(position);
        // Concatenating with "" turns getNum's value into a String before setText.
        holder.tv_yule_roukouling_num.setText(""+raokouling.getNum());
        holder.tv_yule_roukouling_yueyu.setText(raokouling.getYue());
        holder.tv_yule_roukouling_pinyin.setText(raokouling.getPinYin());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return raokoulingLists == null ? 0 : raokoulingLists.size();
    }
    /**
     * Finds the three text views once per inflated row so that binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_yule_roukouling_num;
        TextView tv_yule_roukouling_pinyin;
        TextView tv_yule_roukouling_yueyu;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_yule_roukouling_num = (TextView)itemView.findViewById(R.id.tv_yule_roukouling_num);
            tv_yule_roukouling_yueyu = (TextView)itemView.findViewById(R.id.tv_yule_roukouling_yueyu);
            tv_yule_roukouling_pinyin = (TextView)itemView.findViewById(R.id.tv_yule_roukouling_pinyin);
        }
    }
}
