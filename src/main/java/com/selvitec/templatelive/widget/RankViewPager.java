package com.selvitec.templatelive.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the gift-progress / lucky-rank pages; it behaves as a plain ViewPager.
 */
public class RankViewPager extends ViewPager {

    /**
     * Only the constructors for code and inflation. Paging behaves as in ViewPager.
     */
    public RankViewPager(Context context) {
        super(context);
    }

    public RankViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
