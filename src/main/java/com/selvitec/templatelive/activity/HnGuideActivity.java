/*
 * Shows a pager of text pages that turns by itself: getInitData schedules mNextPage after PAGE_MS,
 * and each run moves one page on and schedules the next. The run after the last page, or a tap on
 * the start view, calls toLogin. toLogin stops the timer, records the guide as seen in
 * preferences, opens the login screen and finishes this activity. onDestroy also removes the
 * pending run, so the timer cannot fire once the activity is gone.
 */
package com.selvitec.templatelive.activity;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.PreferenceUtils;

/**
 * 引导页（首次使用）。
 * Written for the first commit's caller: HnSplashActivity opens it (no extras) when there is no
 * login cookie and pref SPLASH_FIRST_USE is still true, where it would otherwise open the login
 * screen. The pages turn by themselves; after the last one, or on its button, the guide is marked
 * as seen and goes on to HnLoginActivity.
 */
public class HnGuideActivity extends BaseActivity {

    /**
     * String resources, one per page; this array's length sets both the page count and the point
     * where the timer stops.
     */
    private static final int[] PAGES = {R.string.guide_page_1, R.string.guide_page_2, R.string.guide_page_3};

    /**
     * Delay before each automatic page turn, in milliseconds.
     */
    private static final long PAGE_MS = 2000;

    private ViewPager mViewPager;
    private View mStartView;
    private final Handler mHandler = new Handler();
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // Reads the pager's current item instead of keeping a counter, so a manual swipe
            // counts: with three pages, swiping to index 2 makes the next run compute 3 and go to
            // login.
            int next = mViewPager.getCurrentItem() + 1;
            if (next < PAGES.length) {
                mViewPager.setCurrentItem(next);
                mHandler.postDelayed(this, PAGE_MS);
            } else {
                toLogin();
            }
        }
    };

    @Override
    public int getContextViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void getInitView() {
        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mStartView = findViewById(R.id.guide_start_tv);
        mStartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = View.inflate(HnGuideActivity.this, R.layout.item_guide_page, null);
                ((TextView) page.findViewById(R.id.guide_page_tv)).setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager no longer keeps, the counterpart of the addView in
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button shows on the last page only.
                mStartView.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void getInitData() {
        mHandler.postDelayed(mNextPage, PAGE_MS);
    }

    private void toLogin() {
        // Removing the pending run first keeps a button tap from being followed by a second
        // toLogin from the timer.
        mHandler.removeCallbacks(mNextPage);
        PreferenceUtils.setBoolean(Constants.SETTING.SPLASH_FIRST_USE, false);
        openActivity(HnLoginActivity.class);
        AppManager.getInstance().finishActivity(HnGuideActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Without this the queued run would still fire after the activity is gone and use its
        // pager.
        mHandler.removeCallbacks(mNextPage);
        super.onDestroy();
    }
}
