/*
 * Shows a vertical list with one entry, an Amuse built from a single string resource, bound
 * through YuleAdapter. The root view is inflated once and cached, so initData adds that entry only
 * on the first onCreateView of an instance.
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

import com.example.cantonese.adapter.adpter.YuleAdapter;
import com.example.cantonese.model.Amuse;
import com.xinxiu.StudyCantonese.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三个Fragment   娱乐fragment
 */
public class ThirdFragment extends Fragment {
    private View view;
    private RecyclerView yule_recyclerView;
    private List<Amuse> amuseList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.threefrag, container, false);
            yule_recyclerView = (RecyclerView) view.findViewById(R.id.yule_recyclerView);
            // Filled before the adapter is created, so the item is present on the first layout.
            initData();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // VERTICAL is already LinearLayoutManager's default; it is set here explicitly.
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            yule_recyclerView.setLayoutManager(linearLayoutManager);
            YuleAdapter yuleAdapter = new YuleAdapter(amuseList, getActivity());
            yule_recyclerView.setAdapter(yuleAdapter);
        }
        return view;
    }

    private void initData() {
        // After this call the list holds exactly one item.
        amuseList.add(new Amuse(getActivity().getResources().getString(R.string.app_home_yule_duibai)));
    }
}
