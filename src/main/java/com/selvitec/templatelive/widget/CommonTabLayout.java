/*
 * setTabData replaces all tabs with one TextView per entry, each given equal weight. The index
 * mCurrentTab drives the colours in updateTabs and the underline in dispatchDraw. Only clicks call
 * the listener; setCurrentTab from code does not. mCurrentTab survives setTabData, so
 * setCurrentTab may be called before or after it.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvitec.templatelive.listener.CustomTabEntity;
import com.selvitec.templatelive.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equally wide text tabs with a line under the selected one. A click on another tab
 * selects it and calls onTabSelect; a click on the selected tab calls onTabReselect.
 */
public class CommonTabLayout extends FrameLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#9B4DFE");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * 2 dp in pixels, truncated.
     */
    private final int mIndicatorHeight;
    /**
     * Defaults to 0. If it is at or past the tab count, no tab looks selected and no underline is
     * drawn.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compared at click time, so selection changes made after setTabData count.
                    if (mCurrentTab != position) {
                        // The selection is restyled before the listener runs, so the listener sees
                        // the new tab already marked.
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly: 4 tabs in 400 px are 100 px each.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        // Neither checks the range nor calls the listener.
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(i == mCurrentTab);
        }
        // The underline is drawn in dispatchDraw, so a redraw is needed to move it.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null for an index out of range, which skips the underline.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            // The line covers the middle half of the tab. A 100 px tab has an inset of 25, so the
            // line is 50 px wide. It fills the bottom mIndicatorHeight pixels of the whole layout.
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - mIndicatorHeight,
                    tab.getRight() - inset, getHeight(), mIndicatorPaint);
        }
    }
}
