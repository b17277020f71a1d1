/*
 * Gives PullToRefreshBase a ListView built from this view's attributes and decides when a pull may
 * begin, from where the first or last visible row sits against the list's padding.
 */
package com.selvitec.templatelive.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView: the list takes this view's XML attributes (divider,
 * selector, ...).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Not this view's id: findViewById must find this view, not the list inside it.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        // An empty list has no rows to check, so a pull is allowed.
        if (lv.getCount() == 0) {
            return true;
        }
        View first = lv.getChildAt(0);
        // E.g. row 0 visible with top 0 and top padding 8 is still scrolled, so no pull yet.
        return lv.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        int count = lv.getCount();
        if (count == 0) {
            return true;
        }
        // The last child is the bottom-most row on screen; its bottom must clear the bottom
        // padding.
        View last = lv.getChildAt(lv.getChildCount() - 1);
        return lv.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }
}
