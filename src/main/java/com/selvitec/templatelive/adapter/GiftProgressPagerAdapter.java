package com.selvitec.templatelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvitec.templatelive.base.HnViewPagerBaseFragment;

import java.util.List;

/**
 * Pager of the gift progress screen: the gift progress page and the lucky rank page. The pages are the given
 * fragments, in list order.
 */
public class GiftProgressPagerAdapter extends FragmentPagerAdapter {

    private final List<HnViewPagerBaseFragment> mFragments;

    public GiftProgressPagerAdapter(FragmentManager fm, List<HnViewPagerBaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so adding or removing fragments afterwards changes what
        // the pager shows.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The page at a position is the fragment at the same list index; an index outside the list
        // throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
