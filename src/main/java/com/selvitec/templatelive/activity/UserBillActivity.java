/*
 * Shows the user's bills as four fragment pages behind a tab bar and keeps the two in step.
 * getInitView turns each title in the mybill_title array into a tab entry. getInitData builds the
 * fragments, attaches the pager adapter and tab data, and selects tabPosition on both views. It
 * then installs two listeners: a page change selects the matching tab, and a tab selection moves
 * the pager.
 */
package com.selvitec.templatelive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.BillFragmentPagerAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.base.HnViewPagerBaseFragment;
import com.selvitec.templatelive.bean.TabBean;
import com.selvitec.templatelive.fragment.HnBillReceiveFragment;
import com.selvitec.templatelive.fragment.HnBillRechargeFragment;
import com.selvitec.templatelive.fragment.HnBillSendFragment;
import com.selvitec.templatelive.fragment.HnBillWithDrawFragment;
import com.selvitec.templatelive.listener.CustomTabEntity;
import com.selvitec.templatelive.listener.OnTabSelectListener;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.CommonTabLayout;
import com.selvitec.templatelive.widget.HnNoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserBillActivity extends BaseActivity {

    @Bind(R.id.bill_tab_layout)
    CommonTabLayout mBillTabLayout;
    @Bind(R.id.vp_bill)
    HnNoScrollViewPager mVpBill;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    private BillFragmentPagerAdapter billPagerAdapter;
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<HnViewPagerBaseFragment> mFragments;
    /**
     * Because it is static, every instance of this activity shares this value. Index 1 opens both
     * the tab bar and the pager on their second entry.
     */
    private static int tabPosition = 1;

    @Override
    public int getContextViewId() {
        return R.layout.activity_user_bill;
    }

    @Override
    public void getInitView() {
        mTitles = HnUiUtils.getStrings(R.array.mybill_title);
        for (int i = 0; i < mTitles.length; i++) {
            // One tab entry is created per title, so the number of tabs follows the string array,
            // while the fragment list is fixed at four.
            mTabEntities.add(new TabBean(mTitles[i], 0, 0));
        }
    }

    @Override
    public void getInitData() {
        mFragments = new ArrayList<>();
        mFragments.add(HnBillReceiveFragment.newInstance());
        mFragments.add(HnBillSendFragment.newInstance());
        mFragments.add(HnBillRechargeFragment.newInstance());
        mFragments.add(HnBillWithDrawFragment.newInstance());
        billPagerAdapter = new BillFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mVpBill.setAdapter(billPagerAdapter);
        // ViewPager keeps this many pages on each side of the current one. With the titles' length
        // as the limit, every page stays alive, and switching tabs does not recreate fragments.
        mVpBill.setOffscreenPageLimit(mTitles.length);
        mVpBill.setAdapter(billPagerAdapter);

        Logger.d("--size-->" + mTabEntities.toString());
        mBillTabLayout.setTabData(mTabEntities);
        // The tab bar and the pager are both set to tabPosition, so they start on the same index
        // before either listener exists.
        mBillTabLayout.setCurrentTab(tabPosition);
        mVpBill.setCurrentItem(tabPosition);

        mVpBill.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the pager's selected page onto the tab bar.
                mBillTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBillTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Mirrors a tab selection onto the pager. Reselecting the current tab does
                // nothing.
                mVpBill.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void onClick(View v) {
        switch (v.getId()) {
            //点击返回按钮
            case R.id.iv_back:
                // Closes this screen with finish, not through AppManager as the balance screen
                // does.
                finish();
                break;
            default:
                break;
        }
    }
}
