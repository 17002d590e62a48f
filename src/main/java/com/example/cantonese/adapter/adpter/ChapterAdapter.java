/*
 * Shows a chapter list with one header row at position 0, followed by one card for each
 * ChapterItem. The header shows a daily sentence, its translation and a play button. Adapter
 * positions are shifted by HEAD_COUNT, so the chapter at adapter position p is chapterItemList
 * index p-1. The header's play button is kept in the adapter-level playVoiceView field, so the
 * header's click listener can point it at a randomly chosen sentence. Tapping a chapter card opens
 * VocabularyDetailActivity with that chapter's id and name.
 */
package com.example.cantonese.adapter.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cantonese.activity.VocabularyDetailActivity;
import com.example.cantonese.model.ChapterItem;
import com.example.cantonese.model.DaySentenceItem;
import com.example.cantonese.weight.PlayVoiceView;
import com.xinxiu.StudyCantonese.R;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter {

    /**
     * Number of rows placed before the chapters. getItemCount adds it and onBindViewHolder
     * subtracts it, so the two must stay in step.
     */
    private static final int HEAD_COUNT = 1;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private Context context;
    private String TAG = ChapterAdapter.class.getSimpleName();
    /**
     * Unrelated to the int i declared inside the card click listener, which shadows nothing here
     * because that one is an Intent named i.
     */
    private int i=1;

    private List<ChapterItem> chapterItemList;
    private List<DaySentenceItem> daySentenceList;
    /**
     * Assigned by each HeadHolder constructor, so it refers to the most recently created header's
     * button and is null until one exists.
     */
    PlayVoiceView playVoiceView;

     public ChapterAdapter(List<ChapterItem> chapterItemList, Context context, List<DaySentenceItem> daySentenceList) {
        this.chapterItemList = chapterItemList;
        this.context = context;
        this.daySentenceList = daySentenceList;
    }
    /**
     * On creation the header shows a fixed greeting sentence and its translation from string
     * resources, before any random sentence is picked.
     */
    public class HeadHolder extends RecyclerView.ViewHolder{
        TextView fr_first_alreadyLearn ;
        TextView fr_first_perdaycontent;
        TextView fr_first_perdaycontent_yiwen ;
        PlayVoiceView iv_home_xch_daysentence_bofang;

        public HeadHolder(View itemView) {
            super(itemView);
            fr_first_alreadyLearn = itemView.findViewById(R.id.fr_first_alreadyLearn);
            fr_first_perdaycontent = itemView.findViewById(R.id.fr_first_perdaycontent);
            fr_first_perdaycontent_yiwen = itemView.findViewById(R.id.fr_first_perdaycontent_yiwen);
            fr_first_perdaycontent.setText(context.getResources().getString(R.string.app_chapter_daysentence_wenhou1));
            fr_first_perdaycontent_yiwen.setText(context.getResources().getString(R.string.app_chapter_daysentence_wenhou1_yiwen));

            iv_home_xch_daysentence_bofang = itemView.findViewById(R.id.iv_home_xch_daysentence_bofang);
            String zi = context.getResources().getString(R.string.app_chapter_daysentence_wenhou1);
            // The audio path is PlayVoiceView.BasePath with the displayed sentence text appended,
            // so the audio file name must match that text exactly.
            String allPath = PlayVoiceView.BasePath+zi;
            iv_home_xch_daysentence_bofang.setPlayButton( iv_home_xch_daysentence_bofang,fr_first_perdaycontent_yiwen,R.drawable.icon_bg_bofang_checked,R.drawable.icon_bg_bofang,allPath,zi);
            playVoiceView = iv_home_xch_daysentence_bofang;
        }
    }
    public class ContentHolder extends RecyclerView.ViewHolder{
        TextView  tv_ff_chaptername;
        TextView  tv_ff_chaptername_jieshao;
        CardView home_xch_cardView;
        ImageView iv_home_xch_image;
        public ContentHolder(View itemView) {
            super(itemView);

            tv_ff_chaptername =itemView.findViewById(R.id.tv_ff_chaptername);
            tv_ff_chaptername_jieshao =itemView.findViewById(R.id.tv_ff_chaptername_jieshao);
            home_xch_cardView =  itemView.findViewById(R.id.home_xch_cardView);
            iv_home_xch_image = itemView.findViewById(R.id.iv_home_xch_image);
        }
    }
    public int  getContentSize() {
        return chapterItemList.size();
    }

    //判断当前的item是否为头部
    public boolean isHead( int position) {
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a chapter card.
        return position == 0 ? TYPE_HEAD : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            RecyclerView.ViewHolder holder;
            // The header and content rows use separate layouts and holder classes, and
            // onBindViewHolder tells them apart with instanceof.
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_ff_recycitem_head, parent, false);
                holder = new HeadHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_ff_recycleritem, parent, false);
                holder = new ContentHolder(view);
            }
        return  holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  HeadHolder){
            ((HeadHolder)holder).fr_first_alreadyLearn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Math.random() is in [0,1), so the cast gives an index from 0 to size-1. For
                    // example, with 5 sentences and a random value of 0.73, 3.65 truncates to
                    // index 3. Math.abs has no effect on this non-negative value.
                    int index =  Math.abs((int)(Math.random()*daySentenceList.size()));
                    ((HeadHolder)holder).fr_first_perdaycontent.setText(daySentenceList.get(index).getDaySentence());
                    ((HeadHolder)holder).fr_first_perdaycontent_yiwen.setText(daySentenceList.get(index).getDaySentence_yiwen());
                    // Points the stored play button at the newly chosen sentence, using the same
                    // BasePath-plus-text rule as the constructor. This time the button itself is
                    // passed as the second view, where the constructor passed the translation
                    // TextView.
                    if(playVoiceView!=null){
                        String zi = daySentenceList.get(index).getDaySentence();
                        String allPath = PlayVoiceView.BasePath+zi;
                        playVoiceView.setPlayButton( playVoiceView,playVoiceView,R.drawable.icon_bg_bofang_checked,R.drawable.icon_bg_bofang,allPath,zi);

                    }
                }
            });

        }else {
            final ContentHolder myHolder = (ContentHolder) holder;
            // Removes the header offset. For example, adapter position 3 binds chapterItemList
            // index 2.
            final ChapterItem chapterItem = chapterItemList.get(position - HEAD_COUNT);
            myHolder.tv_ff_chaptername.setText(chapterItem.getChapterName());
            myHolder.tv_ff_chaptername_jieshao.setText(chapterItem.getChapterIntroduce());
            myHolder.iv_home_xch_image.setImageResource(chapterItem.getImageSrc());


            // A new listener is attached on every bind and captures that bind's chapterItem, so a
            // recycled card opens the chapter it currently shows.
            myHolder.home_xch_cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, VocabularyDetailActivity.class);
                    i.putExtra("id",chapterItem.getmId());
                    i.putExtra("title",chapterItem.getChapterName());
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 6 chapters give 7 rows, counting the header.
        return chapterItemList.size() + HEAD_COUNT;
    }

}
