package com.selvitec.templatelive.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the user cannot swipe; pages change only through setCurrentItem (the tabs).
 */
public class HnNoScrollViewPager extends ViewPager {

    public HnNoScrollViewPager(Context context) {
        super(context);
    }

    public HnNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both methods return false, so swipes never move pages and touches reach the page content;
     * setCurrentItem still switches pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
