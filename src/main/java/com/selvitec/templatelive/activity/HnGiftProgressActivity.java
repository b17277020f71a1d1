/*
 * Shows two tabs, gift progress and lucky rank, as fragments in a pager, keeping the radio buttons
 * and the current page in step. getInitView reads the "rid" extra. getInitData then builds both
 * fragments with that id and attaches the listeners, so the fragments receive whatever mRid holds
 * when getInitData runs. Checking a radio button moves the pager, and selecting a page checks the
 * matching button; index 0 is gift progress and 1 is lucky rank.
 */
package com.selvitec.templatelive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.GiftProgressPagerAdapter;
import com.selvitec.templatelive.adapter.RankTypeInfoPagerAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.base.HnViewPagerBaseFragment;
import com.selvitec.templatelive.bean.HomeAnchor;
import com.selvitec.templatelive.fragment.HnGiftProgressFragment;
import com.selvitec.templatelive.fragment.HnLuckyRankFragment;
import com.selvitec.templatelive.widget.RankViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物进度
 */

public class HnGiftProgressActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener {
    @Bind(R.id.gift_progress_back)
    ImageView mGiftProgressBack;
    @Bind(R.id.rb_gift_progress)
    RadioButton mRbGiftProgress;
    @Bind(R.id.rb_lucky_rank)
    RadioButton mRbLuckyRank;
    @Bind(R.id.gift_viewpager)
    RankViewPager mGiftViewpager;
    @Bind(R.id.rg_porgress)
    RadioGroup mRgPorgress;
    private RankTypeInfoPagerAdapter rankPagerAdapter;
    private GiftProgressPagerAdapter mGiftProgressAdapter;
    private List<List<HomeAnchor>> mRankLists;//榜单集合
    /**
     * Order matters: positions 0 and 1 here are the page indexes that onCheckedChanged and
     * onPageSelected map to the two radio buttons.
     */
    private List<HnViewPagerBaseFragment> mFragments;//本地的创建fragment集合
    private String mRid;

    @Override
    public int getContextViewId() {
        return R.layout.activity_gift_progress;
    }

    @Override
    public void getInitView() {
        // Null if the launching intent has no "rid" extra; the value is passed as-is to both
        // fragments.
        mRid = getIntent().getStringExtra("rid");
    }

    @Override
    public void getInitData() {
        loadData();
        setListener();
    }

    //本地赋值
    private void loadData() {
        mFragments = new ArrayList<>();
        mFragments.add(HnGiftProgressFragment.newInstance(mRid));
        mFragments.add(HnLuckyRankFragment.newInstance(mRid));
        mGiftProgressAdapter = new GiftProgressPagerAdapter(getSupportFragmentManager(), mFragments);
        mGiftViewpager.setAdapter(mGiftProgressAdapter);
    }

    private void setListener() {
        // The two listeners mirror each other: a check moves the pager to the matching page, and a
        // page selection checks the matching button.
        mRgPorgress.setOnCheckedChangeListener(this);
        mGiftViewpager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.gift_progress_back, R.id.rb_gift_progress, R.id.rb_lucky_rank})
    public void onClick(View view) {
        // Only the back button is handled; taps on the two radio buttons also arrive here and fall
        // through, because tab switching happens in onCheckedChanged.
        switch (view.getId()){
            case R.id.gift_progress_back://关闭
                finish();
                break;
        }
    }

    //tab切换监听
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, leaves the page unchanged.
        switch (checkedId){
            case R.id.rb_gift_progress:
                mGiftViewpager.setCurrentItem(0);
                break;
            case R.id.rb_lucky_rank:
                mGiftViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Left empty; only page selection matters for keeping the tabs in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 check no button; with two fragments in the adapter these
        // are the only pages.
        switch (position){
            case 0:
                mRgPorgress.check(R.id.rb_gift_progress);
                break;
            case 1:
                mRgPorgress.check(R.id.rb_lucky_rank);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
