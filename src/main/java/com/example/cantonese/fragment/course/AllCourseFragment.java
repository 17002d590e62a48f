/*
 * Shows the course groups in a two-column grid. On the first view creation it reads a Root object
 * through FileUtil.getGsonClass and builds a list: a banner entry, a heading entry, then one entry
 * per course group paired with an icon. It passes that list to MultiGridRecycleAdapter. The
 * inflated root view is cached in rootView and reused, and each onCreateView detaches it from any
 * earlier parent before returning it.
 */
package com.example.cantonese.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.cantonese.base.BaseFragment;
import com.example.cantonese.base.multiGrid.MultiGridRecycleAdapter;
import com.example.cantonese.been.course.AllCour;
import com.example.cantonese.been.course.CrouseGrop;
import com.example.cantonese.been.course.Root;
import com.example.cantonese.util.FileUtil;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个页面的功能是展示所有课程列表
 */

public class AllCourseFragment extends BaseFragment {

    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerView;

    List<AllCour> allCourList;
    /**
     * Icons are matched to course groups by index, so the group list read in initView must not
     * hold more entries than this array, or the lookup at iconId[i] throws
     * ArrayIndexOutOfBoundsException.
     */
    private int iconId[] = {R.drawable.icon_name, R.drawable.icon_changyong, R.drawable.icon_limao, R.drawable.icon_jiaotong2, R.drawable.icon_changsuo, R.drawable.icon_food};

    public static AllCourseFragment getInstance() {
        AllCourseFragment allCourseFragment = new AllCourseFragment();
        return allCourseFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getView fills the inherited rootView field, which is then returned as this fragment's
        // view.
        getView(inflater, container, R.layout.fragment_course_allcourse);
        return rootView;
    }

    public void getView(LayoutInflater inflater, ViewGroup container, int R_layout) {
        // Inflation, binding and initView happen only while rootView is still null, so the file
        // read and the adapter setup run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R_layout, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            initView();
        }
            /*缓存的rootview需要判断是否已经被加过parent，
         * 如果有parent需要从parent删除，否则会发生这个rootview已经有parent的错误。
         */
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public void initView() {
        Root root = FileUtil.getGsonClass("课程", Root.class);
        List<CrouseGrop> crouseGropList = root.getCrouseGrop();
        allCourList = new ArrayList<>();
        // The list order is fixed: type 0 banner, type 1 heading, then type 2 groups. Course group
        // i therefore sits at list position i + 2 and takes iconId[i].
        allCourList.add(new AllCour(0, "banner"));
        allCourList.add(new AllCour(1, getString(R.string.good_select)));
        for (int i = 0; i < crouseGropList.size(); i++) {
            CrouseGrop crouseGrop = crouseGropList.get(i);
            allCourList.add(new AllCour(2, crouseGrop.getName(), iconId[i]));
        }
        MultiGridRecycleAdapter multiGridRecycleAdapter = new MultiGridRecycleAdapter(getContext(), allCourList);
        // The span count of 2 gives two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(multiGridRecycleAdapter);
    }
}
