/*
 * Supplies a ViewPager with fragments of any type held in a SparseArray. Each page position is the
 * lookup key, and the array size is the page count.
 */
package com.example.cantonese.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

public class FragAdapterBase extends FragmentPagerAdapter {

    public FragAdapterBase(FragmentManager fm, SparseArray<Fragment> baseFragment) {
        super(fm);
        fragments = baseFragment;
    }

    private SparseArray<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
