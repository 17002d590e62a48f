/*
 * Builds a tabbed screen: a ViewPager filled by MyFragmentManager, with a TabLayout bound to it.
 * The root view is inflated once and cached, so later onCreateView calls return it without
 * building a second adapter.
 */
package com.example.cantonese.fragment.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cantonese.adapter.adpter.MyFragmentManager;
import com.xinxiu.StudyCantonese.R;

public class FirstFragment extends Fragment {
    private TabLayout fg_tabLayout;
    private ViewPager fg_viewPager;
    private View view;
    private MyFragmentManager myFragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.firstfrag, container, false);
            fg_viewPager = (ViewPager) view.findViewById(R.id.firstfrag_viewPager);
            fg_tabLayout = (TabLayout) view.findViewById(R.id.firstfrag_tabLayout);
            // The child fragment manager makes the pager's pages children of this fragment instead
            // of the activity.
            myFragmentManager = new MyFragmentManager(getChildFragmentManager(), getActivity());
            fg_viewPager.setAdapter(myFragmentManager);
            // Called after setAdapter so the tabs are built from the adapter's pages right away.
            fg_tabLayout.setupWithViewPager(fg_viewPager);
        }
        return view;
    }
}
