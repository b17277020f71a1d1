/*
 * Copies the three views of the sent-gift bill layout into the fragment's fields and releases them
 * on unbind. The ids match the shared bill layout used by the other bill fragments.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnBillSendFragment$$ViewBinder<T extends com.selvitec.templatelive.fragment.HnBillSendFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required. A missing id or wrong type fails with the quoted field description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_bill, "field 'mLvBillRec'");
        target.mLvBillRec = finder.castView(view, R.id.lv_bill, "field 'mLvBillRec'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_bill, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_bill, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
        target.mNoData = finder.castView(view, R.id.tv_no_data, "field 'mNoData'");
    }

    /**
     * Clearing the fields lets the views go. Later callbacks then see null.
     */
    @Override public void unbind(T target) {
        target.mLvBillRec = null;
        target.mSwipeRefresh = null;
        target.mNoData = null;
    }
}
