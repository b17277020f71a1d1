/*
 * Home screen that pairs a CommonTabLayout with a ViewPager of four child fragments. initData
 * fills the tab entries from the home_title string array, builds the fragment list that the pager
 * adapter reads, and selects the same starting index on both widgets. initEvent then keeps them in
 * step: the pager's selected page sets the tab, and a tab selection sets the pager page. Taps on
 * the search icon or the progress entry, wired by the generated binder, open the matching
 * activity.
 */
package com.selvitec.templatelive.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnHomeSearchActivity;
import com.selvitec.templatelive.activity.HnProgressActivity;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.TabBean;
import com.selvitec.templatelive.listener.CustomTabEntity;
import com.selvitec.templatelive.listener.OnTabSelectListener;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.CommonTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HnHomeFragment extends BaseFragment {


    @Bind(R.id.home_tab_search_img)
    ImageView mHomeTabSearchImg;


    @Bind(R.id.home_tab_title)
    LinearLayout mHomeTabTitle;
    @Bind(R.id.home_tab_line)
    View mHomeTabLine;
    @Bind(R.id.home_viewpager)
    ViewPager mHomeViewpager;
    @Bind(R.id.rl_home_con)
    RelativeLayout mRlHomeCon;
    @Bind(R.id.home_tab_layout)
    CommonTabLayout mHomeTabLayout;
    /**
     * getPageTitle indexes this array by fragment position, so it needs at least as many entries
     * as mFragments.
     */
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments;
    /**
     * Private, static and never written in this class, so each instance opens on index 1, the
     * second of the four pages.
     */
    private static int tabPosition = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.home_framgnet, null, false);
        return view;
    }

    @Override
    protected void initData() {
        HnUiUtils.setTitlePadding(act, mHomeTabTitle);
        mTitles = HnUiUtils.getStrings(R.array.home_title);
        for (int i = 0; i < mTitles.length; i++) {
            // Each title becomes a tab entry with both extra arguments set to 0.
            mTabEntities.add(new TabBean(mTitles[i], 0, 0));
        }

        mFragments = new ArrayList<Fragment>();
        mFragments.add(HnHomePBackFragment.getInstance());
        mFragments.add(HnHomeHotFragment.getInstance());
        mFragments.add(HnHomeNewFragment.getInstance());
        mFragments.add(HnHomeNearFragment.getInstance());


        //初始化顶部栏
        mHomeViewpager.getCurrentItem();
        // The limit equals the number of titles, so with four titles and four pages the pager
        // keeps every page alive instead of recreating pages on swipes.
        mHomeViewpager.setOffscreenPageLimit(mTitles.length);
        mHomeViewpager.setAdapter(new MyTabPagerAdapter(getFragmentManager()));

        Logger.d("--size-->" + mTabEntities.toString());
        mHomeTabLayout.setTabData(mTabEntities);
        mHomeTabLayout.setCurrentTab(tabPosition);
        mHomeViewpager.setCurrentItem(tabPosition);

    }

    @Override
    protected void initEvent() {
        //监听ViewPager滚动，与TabLayout联动
        mHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mHomeTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //监听TabLayout的选中条目，与ViewPager联动

        mHomeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mHomeViewpager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {


            }
        });


    }

    private class MyTabPagerAdapter extends FragmentPagerAdapter {
        public MyTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, not from the titles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {//将Fragment数据加载到FragmentPagerAdapter中
            // Returns the instance built in initData rather than creating one, so the pager shows
            // exactly those four objects.
            return mFragments.get(position);
        }
    }


    @OnClick({R.id.home_tab_search_img, R.id.home_progress})
    public void onClick(View view) {
        Intent intent;
        // The switch covers only the two ids listed in @OnClick; any other id does nothing.
        switch (view.getId()) {

            case R.id.home_tab_search_img://头部的搜索键
                intent = new Intent(HnUiUtils.getContext(), HnHomeSearchActivity.class);
                startActivity(intent);

                break;

            case R.id.home_progress://点击进入进度列表
                intent = new Intent(HnUiUtils.getContext(), HnProgressActivity.class);
                startActivity(intent);


                break;
        }
    }
}
