/*
 * Supplies a ViewPager with pages from a SparseArray of TabVpBeen entries, taking each page's
 * fragment and tab title from the entry stored under that page's position.
 */
package com.example.cantonese.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.example.cantonese.been.TabVpBeen;

public class BaseFragAdapter extends FragmentPagerAdapter {

    public BaseFragAdapter(FragmentManager fm, SparseArray<TabVpBeen> baseFragment) {
        super(fm);
        tabVpBeenSpare = baseFragment;
    }

    private SparseArray<TabVpBeen> tabVpBeenSpare;

    /**
     * The position is used as a key, not an index, so the array needs keys 0 to size-1. A missing
     * key returns null and this call then throws.
     */
    @Override
    public Fragment getItem(int position) {
        return tabVpBeenSpare.get(position).getBaseFragments();
    }

    @Override
    public int getCount() {
        return tabVpBeenSpare.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabVpBeenSpare.get(position).getTitles();
    }

}
