/*
 * Builds one InviteFragment per pager tab, passing the tab position and the id given at
 * construction. The tab titles are handed to the base state pager adapter.
 */
package com.selvitec.templatelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selvitec.templatelive.base.HNFragmentStatePagerAdapter;
import com.selvitec.templatelive.fragment.InviteFragment;

/**
 * 邀请适配器
 */
public class InvitePagerAdapter extends HNFragmentStatePagerAdapter {

    private final String id;

    public InvitePagerAdapter(FragmentManager fm, String[] tabTitles, String id) {
        super(fm, tabTitles);
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        return InviteFragment.newInstance(position, id);
    }
}
