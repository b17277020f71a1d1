/*
 * Connects the nearby-tab fragment's four view fields to its layout and releases them again. bind
 * looks up each required id in source, casts the view to the field's declared type and assigns it
 * to target. unbind sets all four fields to null, which is why the fragment's network callbacks
 * check mRefreshLayout for null and its view-state methods catch NullPointerException.
 */
package com.selvitec.templatelive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnHomeNearFragment$$ViewBinder<T extends HnHomeNearFragment> implements ButterKnife.ViewBinder<T> {
    public HnHomeNearFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.recyclerview, "field \'mRecyclerview\'");
        target.mRecyclerview = (RecyclerView)finder.castView(view, R.id.recyclerview, "field \'mRecyclerview\'");
        view = (View)finder.findRequiredView(source, R.id.xrefreshview, "field \'mRefreshLayout\'");
        target.mRefreshLayout = (HnSwipeRefreshLayout)finder.castView(view, R.id.xrefreshview, "field \'mRefreshLayout\'");
        // The error and no-data layouts are both bound as LinearLayout, matching the fragment's
        // field types.
        view = (View)finder.findRequiredView(source, R.id.error_lr, "field \'mErrorLr\'");
        target.mErrorLr = (LinearLayout)finder.castView(view, R.id.error_lr, "field \'mErrorLr\'");
        view = (View)finder.findRequiredView(source, R.id.nodata_lr, "field \'mNodataLr\'");
        target.mNodataLr = (LinearLayout)finder.castView(view, R.id.nodata_lr, "field \'mNodataLr\'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
        target.mErrorLr = null;
        target.mNodataLr = null;
    }
}
