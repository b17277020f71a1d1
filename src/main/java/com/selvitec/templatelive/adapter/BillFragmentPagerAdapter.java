package com.selvitec.templatelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvitec.templatelive.base.HnViewPagerBaseFragment;

import java.util.List;

/**
 * Pager of the bill screen: one page per bill list (received, sent, recharges, withdrawals). The pages are the given
 * fragments, in list order.
 */
public class BillFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<HnViewPagerBaseFragment> mFragments;

    public BillFragmentPagerAdapter(FragmentManager fm, List<HnViewPagerBaseFragment> fragments) {
        super(fm);
        // The list is stored as given, not copied, so later changes to it change the pages; the
        // pager must then be told with notifyDataSetChanged.
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions are 0 to getCount() - 1; any other position throws
        // IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
