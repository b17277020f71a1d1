/*
 * ButterKnife binder for HnBillWithDrawFragment. bind looks up the list, the swipe-refresh layout
 * and the empty-data text by id in the source and stores each in the matching package-visible
 * field. unbind nulls those three fields again.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnBillWithDrawFragment$$ViewBinder<T extends HnBillWithDrawFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.lv_bill, "field 'mLvBillRec'");
        target.mLvBillRec = finder.castView(view, R.id.lv_bill, "field 'mLvBillRec'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_bill, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_bill, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
        target.mNoData = finder.castView(view, R.id.tv_no_data, "field 'mNoData'");
    }

    @Override
    public void unbind(T target) {
        target.mLvBillRec = null;
        target.mSwipeRefresh = null;
        target.mNoData = null;
    }
}
