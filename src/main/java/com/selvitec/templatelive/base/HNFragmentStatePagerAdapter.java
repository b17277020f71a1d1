package com.selvitec.templatelive.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager of fragments with one page per title; the titles are what the tab strip shows.
 */
public abstract class HNFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public HNFragmentStatePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // One page per title, so getItem must handle positions 0 to titles.length - 1.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
