/*
 * Supplies one ContriFragment per tab for a state-saving fragment pager. Each fragment gets its
 * tab position and the id given at construction, and the titles go to the base class.
 */
package com.selvitec.templatelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selvitec.templatelive.base.HNFragmentStatePagerAdapter;
import com.selvitec.templatelive.fragment.ContriFragment;

public class ContriPagerAdapter extends HNFragmentStatePagerAdapter {
    private final String id;
    public ContriPagerAdapter(FragmentManager fm, String[] title, String id) {
        super(fm, title);
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created each time the pager asks for a page, with the same shared id.
        return ContriFragment.newInstance(position, id);
    }
}
