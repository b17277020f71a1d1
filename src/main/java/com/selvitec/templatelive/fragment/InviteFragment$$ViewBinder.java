/*
 * Binds the five views of the invite list layout onto the fragment's fields by resource id, and
 * clears them again. bind looks up each required view through the Finder and then casts it to the
 * field's type. The quoted field name is only the description the Finder uses when it reports a
 * problem with that view. unbind nulls the same five fields, so the fragment holds no view
 * references between its views.
 */
package com.selvitec.templatelive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

/**
 * 绑定fragment的View
 */
public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.xrefreshview, "field 'mXrefreshview'");
        target.mXrefreshview = (HnSwipeRefreshLayout) finder.castView(view, R.id.xrefreshview, "field 'mXrefreshview'");
        view = (View) finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
        target.mLoadLr = (LinearLayout) finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
        view = (View) finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
        target.mErrorLr = (LinearLayout) finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
        view = (View) finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
        target.mNodataLr = (LinearLayout) finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, so code that runs after unbind sees null rather than
        // an old view.
        target.mRecyclerview = null;
        target.mXrefreshview = null;
        target.mLoadLr = null;
        target.mErrorLr = null;
        target.mNodataLr = null;
    }
}
