package com.example.cantonese.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/**
 * Same pager as FragAdapter but for any Fragment type; positions are SparseArray keys that must
 * run 0 to size-1.
 */
public class FragAdapterBase extends FragmentPagerAdapter {

    public FragAdapterBase(FragmentManager fm, SparseArray<Fragment> baseFragment) {
        super(fm);
        tabVpBeenSpare = baseFragment;
    }

    private SparseArray<Fragment> tabVpBeenSpare;

    @Override
    public Fragment getItem(int position) {
        return tabVpBeenSpare.get(position);
    }

    @Override
    public int getCount() {
        return tabVpBeenSpare.size();
    }

}
