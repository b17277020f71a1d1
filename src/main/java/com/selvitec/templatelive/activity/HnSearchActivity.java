/*
 * Shows a two-page search screen, with a user results page and a topic results page in a
 * ViewPager, kept in step with a custom tab bar. The search text arrives in the launching intent,
 * is shown in the search field and is handed to both pages through one shared argument bundle.
 * getInitData builds the tab entries and the pages from one title array, then setListener links
 * pager and tabs both ways. Swiping therefore selects the matching tab, and tapping a tab moves
 * the pager.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.TabBean;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.fragment.HnSearchTopicFragment;
import com.selvitec.templatelive.fragment.HnSearchUserFragment;
import com.selvitec.templatelive.listener.CustomTabEntity;
import com.selvitec.templatelive.listener.OnTabSelectListener;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.CommonStaTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索TAB展示页面 包含搜用户
 */
public class HnSearchActivity extends BaseActivity {


    @Bind(R.id.search_back_img)
    ImageView mSearchBackImg;
    @Bind(R.id.search_top_re)
    RelativeLayout mSearchTopRe;
    @Bind(R.id.search_tab)
    CommonStaTabLayout mSearchTab;
    @Bind(R.id.search_viewpager)
    ViewPager mSearchViewpager;
    @Bind(R.id.search_tv)
    TextView mSearchTvView;
    @Bind(R.id.search_et)
    TextView mSearchEt;
    @Bind(R.id.search_line)
    View mSearchLine;

    /**
     * Search term from the intent; it may be null when the extra is absent and is still passed on
     * to the pages.
     */
    private String mSearchTv;
    private String[] mTitle; //搜索tab栏标题
    private List<Fragment> mFragments; //Vp装的fragment
    private HnSearchUserFragment mUserFragment; //搜索用户
    private HnSearchTopicFragment mTopicFragment; //搜索话题
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContextViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void getInitView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, so the emptiness check keeps the
        // field from being set to null text.
        mSearchTv = intent.getStringExtra(Constants.Intent.USER_SEARCH);
        if (HNUtil.isNotEmpty(mSearchTv)) {
            mSearchEt.setText(mSearchTv);
        }
    }

    @Override
    public void getInitData() {

        // Each title becomes one tab entry, so the tab count follows the length of this string
        // array.
        mTitle = HnUiUtils.getStrings(R.array.search_title);

        for (int i = 0; i < mTitle.length; i++) {
            //tab赋值
            mTabEntities.add(new TabBean(mTitle[i], 0, 0));
        }

        //fragment赋值
        mFragments = new ArrayList<>();

        // One bundle is given to both fragments, so both receive the same search term under the
        // same key.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.Intent.USER_SEARCH, mSearchTv);

        mUserFragment = HnSearchUserFragment.getInstance();
        mUserFragment.setArguments(bundle);
        mTopicFragment = HnSearchTopicFragment.getInstance();
        mTopicFragment.setArguments(bundle);

        // Add order fixes the positions: page 0 is user search and page 1 is topic search.
        // getPageTitle indexes mTitle by position, so the array needs at least two entries here.
        mFragments.add(mUserFragment);
        mFragments.add(mTopicFragment);

        mSearchViewpager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager()));
        mSearchTab.setTabData(mTabEntities);
        setListener();
    }


    /**
     * The back image and search_tv both close the screen through AppManager; a click on search_et
     * matches no case and does nothing.
     */
    @OnClick({R.id.search_back_img, R.id.search_et, R.id.search_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_img:
            case R.id.search_tv:
                AppManager.getInstance().finishActivity(HnSearchActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Reads the activity's mFragments and mTitle directly, so it is created only after both are
     * filled in getInitData.
     */
    private class MyTabPagerAdapter extends FragmentPagerAdapter {

        public MyTabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when the fragment manager holds none for
            // that position, so the same two instances are returned each time.
            return mFragments.get(position);
        }

    }

    private void setListener() {
        //页面转变监听
        mSearchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mSearchTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //tab选中监听
        mSearchTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Moves the pager when a tab is tapped; reselecting the current tab does nothing.
                mSearchViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
