/*
 * ButterKnife binder for HnGiftProgressFragment. bind finds the progress list and the
 * swipe-refresh layout by id in the source, casts each to its field type and stores it in the
 * fragment. unbind sets both fields back to null.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnGiftProgressFragment$$ViewBinder<T extends HnGiftProgressFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_Progress, "field 'mProgressListView'");
        target.mProgressListView = finder.castView(view, R.id.lv_Progress, "field 'mProgressListView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressListView = null;
        target.mSwipeRefresh = null;
    }
}
