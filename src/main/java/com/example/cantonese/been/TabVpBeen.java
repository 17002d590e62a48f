/*
 * Pairs a tab title with the BaseFragment shown under it, giving one entry per page for
 * BaseFragAdapter. Both values can be replaced through setters.
 */
package com.example.cantonese.been;

import com.example.cantonese.base.BaseFragment;

public class TabVpBeen {

    private String titles;
    private BaseFragment baseFragments;

    public TabVpBeen(String titles, BaseFragment baseFragments) {
        this.titles = titles;
        this.baseFragments = baseFragments;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public BaseFragment getBaseFragments() {
        return baseFragments;
    }

    public void setBaseFragments(BaseFragment baseFragments) {
        this.baseFragments = baseFragments;
    }
}
