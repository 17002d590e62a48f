/*
 * Shows the user's course page with a single sentence of logic: the layout is inflated and bound
 * once, its root is painted black, and that cached root is reused on later onCreateView calls
 * after being detached from any previous parent.
 */
package com.example.cantonese.fragment.course;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.cantonese.base.BaseFragment;
import com.xinxiu.StudyCantonese.R;

/**
 * 这个页面的功能是展示用户的课程
 */

public class MeCourseFragment extends BaseFragment {

    public static MeCourseFragment getInstance() {
        MeCourseFragment meCourseFragment = new MeCourseFragment();
        return meCourseFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getView sets the inherited rootView, which is returned unchanged on every later call.
        getView(inflater,container,R.layout.fragment_course_mecourse);
        return rootView;
    }

    public void getView(LayoutInflater inflater, ViewGroup container,int R_layout) {
        // The background colour is applied only on first inflation, because the cached view keeps
        // it.
        if (rootView == null) {
            rootView = inflater.inflate(R_layout, container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            rootView.setBackgroundColor(Color.BLACK);
        }
            /*缓存的rootview需要判断是否已经被加过parent，
         * 如果有parent需要从parent删除，否则会发生这个rootview已经有parent的错误。
         */
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }


}
