/*
 * Shows a header row at position 0, followed by one card for each Amuse record. getItemViewType
 * picks the header or content layout, and onBindViewHolder shifts positions by HEAD_COUNT to index
 * amuseList. The header's four entries use the adapter itself as their click listener. onClick
 * maps each view id to a yemianID from 1 to 4 and starts YudetailActivity. Every content card
 * starts that activity with yemianID 5, using the context and intent fields the two paths share.
 */
package com.example.cantonese.adapter.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cantonese.activity.YudetailActivity;
import com.example.cantonese.model.Amuse;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

public class YuleAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    /**
     * Added in getItemCount and subtracted from the position in onBindViewHolder.
     */
    private static final int HEAD_COUNT = 1;

    private List<Amuse> amuseList;
    public YuleAdapter(List<Amuse> amuseList, Context context) {
        this.context = context;
        this.amuseList = amuseList;
    }

    /**
     * Counts Amuse rows only, without the header.
     */
    public int getContentSize(){
        return amuseList.size();
    }
    /**
     * Only position 0 is the header; every other position is content.
     */
    public boolean isHead(int position){
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHead(position)? TYPE_HEAD:TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType ){

        RecyclerView.ViewHolder holder ;
        // The header uses threefrag_recycitem_head and content rows use threefrag_recycitem, each
        // wrapped in its own holder class.
        if (viewType == TYPE_HEAD){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .threefrag_recycitem_head,parent,false);
            holder = new HeadHolder(view);

        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .threefrag_recycitem,parent,false);
            holder = new ContentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound for the header, because its click listeners are attached in the
        // HeadHolder constructor.
        if (holder instanceof HeadHolder){
            //头部的点击事件在HeadHolder中设置
        }else {
            ContentHolder myHolder = (ContentHolder) holder;
            // Position 1 reads amuseList index 0, since the header occupies position 0.
            final Amuse amuse = amuseList.get(position - HEAD_COUNT);
            myHolder.tv_yule_content.setText(amuse.getContent());
            myHolder.yule_cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same yemianID 5 is sent whichever card is tapped; the amuse value is
                    // only used for the card's text.
                    intent = new Intent(context, YudetailActivity.class);
                    intent.putExtra("yemianID", 5);
                    context.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // With 3 Amuse records the list shows 4 rows; amuseList must not be null here.
        return amuseList.size() + HEAD_COUNT;
    }
    /**
     * Reassigned on each click before startActivity; context is the one given to the constructor.
     */
    private Intent intent;
    private Context context;
    @Override
    public void onClick(View v) {
        // Maps header entries to yemianID values: yule_bibeisentence 1, yule_raokouling 2,
        // yule_lengxiaohua 3, yule_fangyan_relativeLayout 4; any other id does nothing.
        switch (v.getId()){
            case R.id.yule_bibeisentence:
                //点击事件
                intent = new Intent(context, YudetailActivity.class);
                intent.putExtra("yemianID", 1);
                context.startActivity(intent);
                break;
            case R.id.yule_raokouling:
                intent = new Intent(context, YudetailActivity.class);
                intent.putExtra("yemianID", 2);
                context.startActivity(intent);
                break;
            case R.id.yule_lengxiaohua:
                intent = new Intent(context, YudetailActivity.class);
                intent.putExtra("yemianID", 3);
                context.startActivity(intent);
                break;
            case R.id.yule_fangyan_relativeLayout:
                intent = new Intent(context, YudetailActivity.class);
                intent.putExtra("yemianID", 4);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Wires all four header entries to YuleAdapter.onClick when the header is inflated.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
       LinearLayout yule_bibeisentence;
        LinearLayout yule_raokouling;
        LinearLayout yule_lengxiaohua;
            RelativeLayout yule_fangyan_relativeLayout ;

        public HeadHolder(View itemView) {
            super(itemView);
            yule_bibeisentence = (LinearLayout) itemView.findViewById(R.id.yule_bibeisentence);
            yule_raokouling = (LinearLayout)itemView.findViewById(R.id.yule_raokouling);
            yule_lengxiaohua = (LinearLayout)itemView.findViewById(R.id.yule_lengxiaohua);
            yule_fangyan_relativeLayout=(RelativeLayout) itemView.findViewById(R.id.yule_fangyan_relativeLayout);
            yule_bibeisentence.setOnClickListener(YuleAdapter.this);
            yule_raokouling.setOnClickListener(YuleAdapter.this);
            yule_lengxiaohua.setOnClickListener(YuleAdapter.this);
            yule_fangyan_relativeLayout.setOnClickListener(YuleAdapter.this);
        }
    }
    /**
     * Holds the content text and the card that receives the tap.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {
        TextView tv_yule_content;
        CardView yule_cardView;
        public ContentHolder(View itemView) {
            super(itemView);
            tv_yule_content = (TextView) itemView.findViewById(R.id.tv_yule_content);
            yule_cardView = (CardView)itemView.findViewById(R.id.yule_cardView);
        }
    }
}
