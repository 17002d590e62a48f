/*
 * Supplies a ViewPager with DetailFragment pages held in a SparseArray, using each page position
 * as the lookup key. It sets no page titles.
 */
package com.example.cantonese.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.example.cantonese.fragment.detail.DetailFragment;

public class FragAdapter extends FragmentPagerAdapter {


    public FragAdapter(FragmentManager fm, SparseArray<DetailFragment> baseFragment) {
        super(fm);
        fragments = baseFragment;
    }

    private SparseArray<DetailFragment> fragments;
   
    /**
     * This returns null if no fragment is stored under this position, so keys should run from 0 to
     * size-1.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
