/*
 * Shows a pronunciation table made of two sections, built from two lists merged into
 * pronunciationListAll. The first two rows of each section always stay visible, while the rest of
 * a section can be collapsed or expanded from its header button. Each row binds its letter details
 * and three controls: a button that plays sample audio, a record button, and a button that plays
 * back the recording. All three controls report to the shared preView field, so starting one calls
 * unClick on the previously active control, across every row.
 */
package com.example.cantonese.adapter.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.cantonese.adapter.BaseViewHold;
import com.example.cantonese.model.Pronunciation;
import com.example.cantonese.service.RecordingService;
import com.example.cantonese.weight.PlayVoiceView;
import com.example.cantonese.weight.PreView;
import com.example.cantonese.weight.RecordView;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

public class LearnPronunciationAdapter extends RecyclerView.Adapter<BaseViewHold> {


    /**
     * The rows actually shown. Collapsing a section removes that section's tail from this list,
     * and expanding puts it back.
     */
    private List<Pronunciation> pronunciationListAll = new ArrayList<>();
    private List<Pronunciation> pronunciationList1;
    private List<Pronunciation> pronunciationList2;
    private  Context context;
    private String TAG = LearnPronunciationAdapter.class.getSimpleName();
    /**
     * flag1 and flag2 are true while section one and section two are collapsed, respectively.
     */
    private boolean flag1 = false;
    private boolean flag2 = false;
    private PreView preView;

    /**
     * Both source lists must be mutable and hold at least two entries, because two entries are
     * removed from each.
     */
    public LearnPronunciationAdapter(List<Pronunciation> pronunciationList1,List<Pronunciation> pronunciationList2  , Context context){

        this.pronunciationList1  = pronunciationList1;
        this.pronunciationList2 = pronunciationList2  ;
        this.context = context;
        // Both full lists are copied into the shown list first. The removals below then leave each
        // source list holding only its collapsible tail.
        pronunciationListAll.addAll(pronunciationList1);
        pronunciationListAll.addAll(pronunciationList2);
        // Removing index 0 twice drops the first two entries of the list.
        pronunciationList1.remove(0);
        pronunciationList1.remove(0);
        pronunciationList2.remove(0);
        pronunciationList2.remove(0);
    }

    @Override
    public BaseViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHold.createViewHold(context,parent, R.layout.first_fs_recycyleritem);
    }

    @Override
    public void onBindViewHolder(final BaseViewHold holder, final int position) {
        Pronunciation pronunciation = pronunciationListAll.get(position);
        holder.setText(R.id.tv_home_xfy_letterType,pronunciation.getLetterType());
        holder.setText(R.id.tv_home_xfy_letter,pronunciation.getLetter());
        holder.setText(R.id.tv_home_xfy_fayin,pronunciation.getLe_pronunciation());
        holder.setText(R.id.tv_home_xfy_lizi,pronunciation.getExample_word());

        // A click from position 0 toggles section one, and a click from any other position toggles
        // section two. The button's layout is only visible at each section's first row.
        holder.setOnClickLister(R.id.tv_home_xfy_shouqi, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(position==0){
                    flag1 = flag1?false:true;
                    if(flag1 ){
                        pronunciationListAll.removeAll(pronunciationList1);
                        holder.setImage(R.id.tv_home_xfy_shouqi,R.drawable.icon_zhankai);
                    }else {
                        // Reinserts at index 2, right after section one's two fixed rows.
                        pronunciationListAll.addAll(2,pronunciationList1);
                        holder.setImage(R.id.tv_home_xfy_shouqi,R.drawable.icon_shouqi);
                    }
                }
                else {
                    flag2 = flag2?false:true;
                    if(flag2){
                        pronunciationListAll.removeAll(pronunciationList2);
                        holder.setImage(R.id.tv_home_xfy_shouqi,R.drawable.icon_zhankai);
                    }
                    else {
                        // Section two is last, so its tail is appended at the end.
                        pronunciationListAll.addAll(pronunciationList2);
                        holder.setImage(R.id.tv_home_xfy_shouqi,R.drawable.icon_shouqi);
                    }
                }
                // A full refresh is used because collapsing or expanding shifts the positions of
                // every later row.
                notifyDataSetChanged();
            }
        });

        // Only the first row of each section shows the header layout. A shengmu row shows it only
        // at position 0. Any other row shows it at position 2 when section one is collapsed, or at
        // 17 when it is expanded, so that fixed 17 holds only if section one has 17 rows.
        if(getItemViewType(position)==0){
            if(position == 0){
                holder.setVisibility(R.id.home_xfy_relativeLayout,View.VISIBLE);
            }else {
                holder.setVisibility(R.id.home_xfy_relativeLayout,View.GONE);
            }
        }else {
            if(flag1 ){
                if(position==2){
                    holder.setVisibility(R.id.home_xfy_relativeLayout,View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.home_xfy_relativeLayout,View.GONE);
                }
            }else {
                if(position==17){
                    holder.setVisibility(R.id.home_xfy_relativeLayout,View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.home_xfy_relativeLayout,View.GONE);
                }
            }
        }

        // The audio file name comes from the example word just bound, with every slash turned into
        // an underscore. For example, "a/b" gives BasePath + "a_b.mp3".
        String zi = holder.getText(R.id.tv_home_xfy_lizi);
        zi = zi.replaceAll("/","_");
        PlayVoiceView playVoiceView = holder.getView(R.id.playMusic);
        View circleProgress = holder.getView(R.id.circle_progress_bar);
        String allPath = PlayVoiceView.BasePath+zi+".mp3";
        playVoiceView.setPlayButton( playVoiceView,circleProgress,R.drawable.icon_zanting,R.drawable.icon_luyin,allPath,zi);
        // Keeps one active control across all rows by calling unClick on the previous one before
        // remembering the new one.
        playVoiceView.setOnPlayClickListener(new PlayVoiceView.OnPlayClickLister() {
            @Override
            public void onClick(PlayVoiceView pre) {
                if(preView!=null){
                    preView.unClick();
                }
                preView = pre;
            }
        });

        PlayVoiceView playRecordView = holder.getView(R.id.play_record);
        // The recording path uses the same name under RecordingService.BASE, so the record button
        // and the play-recording button share one file.
        allPath = RecordingService.BASE+zi+".mp3";
        RecordView recordView = holder.getView(R.id.btn_home_xfy_record);
        setRecord(recordView,R.drawable.icon_luyin_checked,R.drawable.icon_luyin_huatong,allPath);
        playRecordView.setPlayButton( playRecordView,null,R.drawable.icon_zanting,R.drawable.icon_bofangluyin,allPath,zi);
        playRecordView.setOnPlayClickListener(new PlayVoiceView.OnPlayClickLister() {
            @Override
            public void onClick(PlayVoiceView pre) {
                if(preView!=null){
                    preView.unClick();
                }
                preView = pre;
            }
        });

    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 marks rows whose letter type equals the app_shengmu string; every other row is
        // type 1.
        String letterType = pronunciationListAll.get(position).getLetterType();
        boolean equals = context.getResources().getString(R.string.app_shengmu).equals(letterType);
        return equals?0: 1;
    }

    @Override
    public int getItemCount() {
        return pronunciationListAll==null?0:pronunciationListAll.size();
    }


    /**
     * Sets the record button's selected and unselected icons and its file path, and links it into
     * the same preView chain as the play buttons.
     */
    public void setRecord(RecordView view, int iconIdSel,int iconIdUnSel,String allPath ){
        view.setIconIdSelect(iconIdSel);
        view.setIconIdUnSelcet(iconIdUnSel);
        view.setAllPaht(allPath);
        view.setOnPlayClickListener(new RecordView.OnPlayClickLister() {
            @Override
            public void onClick(RecordView pre) {
                if(preView!=null){
                    preView.unClick();
                }
                preView = pre;
            }
        });
    }
}
