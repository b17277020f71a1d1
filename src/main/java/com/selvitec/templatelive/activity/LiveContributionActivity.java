/*
 * Shows tabbed pages whose titles come from the contribution_title string array;
 * ContriPagerAdapter builds the pages from those titles and the "id" intent extra. getInitView
 * reads the id, and getInitData then creates the adapter, attaches it to the pager and links the
 * tab strip, so the id must be read first.
 */
package com.selvitec.templatelive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.ContriPagerAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.PagerSlidingTabStrip;

public class LiveContributionActivity extends BaseActivity {

    @Bind(R.id.contri_back)
    ImageView mContriBack;
    @Bind(R.id.top_rela)
    RelativeLayout mTopRela;
    @Bind(R.id.contri_tab_bar)
    PagerSlidingTabStrip mContriTabBar;
    @Bind(R.id.contri_viewpager)
    ViewPager mContriViewpager;

    private ContriPagerAdapter mAdapter;
    private String mId;
    /**
     * Read when the activity object is constructed; its length sets both the number of tabs and
     * the offscreen page limit.
     */
    private String[] title = HnUiUtils.getStrings(R.array.contribution_title);

    @Override
    public int getContextViewId() {
        return R.layout.live_contribu;
    }

    @Override
    public void getInitView() {
        // If the extra is missing, mId stays null and is passed on unchanged to the adapter.
        mId = this.getIntent().getStringExtra("id");
    }

    @Override
    public void getInitData() {
        mAdapter = new ContriPagerAdapter(getSupportFragmentManager(), title, mId);
        mContriViewpager.setAdapter(mAdapter);
        // For example, three titles give a limit of 3, so every page stays alive and swiping back
        // does not rebuild any of them.
        mContriViewpager.setOffscreenPageLimit(title.length);
        mContriTabBar.setViewPager(mContriViewpager);
        // Opens on the first tab.
        mContriViewpager.setCurrentItem(0);
    }

    @OnClick(R.id.contri_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contri_back:
                finish();
                break;
        }
    }

}
