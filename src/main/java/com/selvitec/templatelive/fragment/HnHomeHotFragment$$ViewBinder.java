/*
 * Connects the hot-tab fragment's three view fields to its inflated layout and releases them
 * again. bind looks up each required id in source, casts the view to the field's type and assigns
 * it to target. unbind sets the same three fields to null, so any code that runs after unbind must
 * check them for null.
 */
package com.selvitec.templatelive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnHomeHotFragment$$ViewBinder<T extends HnHomeHotFragment> implements ButterKnife.ViewBinder<T> {
    public HnHomeHotFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View)finder.findRequiredView(source, R.id.nodata_lr, "field \'mNodataLr\'");
        target.mNodataLr = (RelativeLayout)finder.castView(view, R.id.nodata_lr, "field \'mNodataLr\'");
        view = (View)finder.findRequiredView(source, R.id.hot_recyclerview, "field \'mHotRecyclerview\'");
        target.mHotRecyclerview = (RecyclerView)finder.castView(view, R.id.hot_recyclerview, "field \'mHotRecyclerview\'");
        // The refresh layout uses hot_recyclerView, an id that differs from the list's
        // hot_recyclerview only in letter case.
        view = (View)finder.findRequiredView(source, R.id.hot_recyclerView, "field \'mRefreshView\'");
        target.mRefreshView = (HnSwipeRefreshLayout)finder.castView(view, R.id.hot_recyclerView, "field \'mRefreshView\'");
    }

    @Override
    public void unbind(T target) {
        target.mNodataLr = null;
        target.mHotRecyclerview = null;
        target.mRefreshView = null;
    }
}
