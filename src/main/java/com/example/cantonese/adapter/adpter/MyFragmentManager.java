/*
 * Supplies two tabbed pages to a pager. The titles are read from string resources once, in the
 * constructor. Position 0 gets First_firstfrag and any other position gets First_secondfrag.
 */
package com.example.cantonese.adapter.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.cantonese.fragment.frag.First_firstfrag;
import com.example.cantonese.fragment.frag.First_secondfrag;
import com.xinxiu.StudyCantonese.R;

public class MyFragmentManager extends FragmentPagerAdapter {

    String[] mTitle;
    public Context context;
    public MyFragmentManager(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
        // Title order matches getItem: index 0 titles the First_firstfrag page.
        mTitle = new String[]{context.getResources().getString(R.string.app_xuecihui),
        context.getResources().getString(R.string.app_xuefayin)};
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call. The page count comes from mTitle.length, so a
        // third title would also get First_secondfrag.
        return position==0 ? new First_firstfrag() : new First_secondfrag() ;
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
