/*
 * Shows a vertical list of chapters, handing ChapterAdapter both five chapter entries and twenty
 * sentence pairs. onCreateView inflates the layout once, fills both lists from string resources
 * through initData, then builds the adapter over them. The root view is cached in a field, and
 * initData runs only in the branch that creates it. So a second onCreateView on the same instance
 * reuses the view and does not append the items again.
 */
package com.example.cantonese.fragment.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cantonese.adapter.adpter.ChapterAdapter;
import com.example.cantonese.model.ChapterItem;
import com.example.cantonese.model.DaySentenceItem;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

public class First_firstfrag extends Fragment {
    /**
     * Root view kept across onCreateView calls; while it is null, the lists and adapter have not
     * been set up yet.
     */
    private View view;
    private RecyclerView fr_first_recyclerView;
    /**
     * Owned by this fragment and passed by reference to the adapter; it starts empty and gets its
     * five items in initData.
     */
    private List<ChapterItem> chapterItemList = new ArrayList<>();
    /**
     * Second list for the same adapter, holding twenty sentence entries in the fixed order set by
     * initData.
     */
    private List<DaySentenceItem> daySentenceList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this guard, each recreation of the view would add another five chapters and
        // twenty sentences to the same lists.
        if (null == view) {
            view = inflater.inflate(R.layout.first_firstfrag, container, false);
            fr_first_recyclerView = (RecyclerView) view.findViewById(R.id.fr_first_recyclerView);
            // The lists are filled before the adapter is created, so its first layout already sees
            // every item and no change notification is needed.
            initData();
            fr_first_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Arguments go in the order chapters, context, sentences; both lists are the same
            // objects this fragment holds.
            ChapterAdapter adapter = new ChapterAdapter(chapterItemList, getActivity(), daySentenceList);
            fr_first_recyclerView.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Reads every title and text through getActivity(), so it must only run while the fragment is
     * attached, as it does from onCreateView. Each chapter takes a number, a title string, a
     * drawable icon and a string whose name ends in _jiashao.
     */
    private void initData() {
        //单元名称
        chapterItemList.add(new ChapterItem(1, getActivity().getResources().getString(R.string.app_chaptername1),
                R.drawable.icon_hello, getActivity().getResources().getString(R.string.app_chaptername1_jiashao)));
        // Chapter numbers run 1 to 5 in list order, so list index i holds chapter i + 1; keep the
        // two in step when adding or moving entries.
        chapterItemList.add(new ChapterItem(2, getActivity().getResources().getString(R.string.app_chaptername2),
                R.drawable.icon_richang, getActivity().getResources().getString(R.string.app_chaptername2_jiashao)));
        chapterItemList.add(new ChapterItem(3, getActivity().getResources().getString(R.string.app_chaptername3),
                R.drawable.icon_xuexi, getActivity().getResources().getString(R.string.app_chaptername3_jiashao)));
        chapterItemList.add(new ChapterItem(4, getActivity().getResources().getString(R.string.app_chaptername4),
                R.drawable.icon_jiaotong, getActivity().getResources().getString(R.string.app_chaptername4_jiashao)));
        chapterItemList.add(new ChapterItem(5, getActivity().getResources().getString(R.string.app_chaptername5),
                R.drawable.icon_xingwei, getActivity().getResources().getString(R.string.app_chaptername5_jiashao)));
        //添加句子
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou1),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou1_yiwen)));
        // Each sentence item pairs a string with the matching one whose name ends in _yiwen; this
        // first block of five fills indices 0 to 4 from the wenhou resources.
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou2),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou2_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou3),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou3_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou4),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou4_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou5),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_wenhou5_yiwen)));
        // Indices 5 to 9 come from the hanxuan resources; the adapter gets the list in exactly
        // this order, so moving a block shifts every index after it.
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan1),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan1_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan2),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan2_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan3),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan3_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan4),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan4_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan5),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_hanxuan5_yiwen)));
        // Indices 10 to 14 come from the jieshao resources.
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao1),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao1_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao2),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao2_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao3),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao3_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao4),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao4_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao5),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_jieshao5_yiwen)));
        // Indices 15 to 19 come from the xunwen resources, giving twenty sentences in four blocks
        // of five against five chapter items.
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen1),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen1_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen2),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen2_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen3),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen3_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen4),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen4_yiwen)));
        daySentenceList.add(new DaySentenceItem(getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen5),
                getActivity().getResources().getString(R.string.app_chapter_daysentence_xunwen5_yiwen)));
    }
}
