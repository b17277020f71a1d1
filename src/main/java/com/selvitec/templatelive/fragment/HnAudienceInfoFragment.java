/*
 * Hosts a two-page ViewPager for an audience room: page 0 is an empty fragment and page 1 is a
 * top-layer fragment built from the RoomInfo passed in the arguments. The pager opens on page 1,
 * so the room's top layer shows first and the empty page lies one swipe away.
 */
package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.RoomInfo;
import com.selvitec.templatelive.widget.ScrollListener;

public class HnAudienceInfoFragment extends BaseFragment {

    /**
     * Page count returned by getCount; getItem supplies fragments for positions 0 and 1.
     */
    private static int page = 2;
    private HnAudienceActivity mAudienceActivity;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.root_view)
    RelativeLayout mRootView;
    private ScrollListener mListener;

    private RoomInfo roomInfo;

    /**
     * Stores the room info as a Serializable in the arguments so onCreate can restore it.
     */
    public static HnAudienceInfoFragment newInstance(ScrollListener listener, HnAudienceActivity hnAudienceActivity, RoomInfo roomInfo) {
        HnAudienceInfoFragment fragment = new HnAudienceInfoFragment();
        Bundle b = new Bundle();
        b.putSerializable("roomInfo", roomInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_info_fragment, null);
        return rootView;
    }

    @Override
    protected void initData() {

        // Pages live in the child fragment manager, scoping them to this fragment;
        // FragmentPagerAdapter keeps created pages there, so getItem runs only the first time each
        // position is needed.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HnTopEmptyFragment() :
                        position == 1 ? HnTopLayerFragment.newInstance(roomInfo) : null;
            }

            @Override
            public int getCount() {
                return page;
            }
        });
        // Called after setAdapter so the pager opens on the top-layer page rather than the empty
        // one.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void initEvent() {

    }

}
