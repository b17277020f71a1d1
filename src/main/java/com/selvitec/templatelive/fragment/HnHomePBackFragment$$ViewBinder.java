/*
 * Connects HnHomePBackFragment to its layout. bind finds four required views in the source by id
 * (the list, the refresh layout, and the error and no-data panels), casts each to its field type
 * and stores it on the target. unbind nulls all four.
 */
package com.selvitec.templatelive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnHomePBackFragment$$ViewBinder<T extends HnHomePBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.xrefreshview, "field 'mRefreshLayout'");
    target.mRefreshLayout = (HnSwipeRefreshLayout) finder.castView(view, R.id.xrefreshview, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = (LinearLayout) finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = (View) finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = (LinearLayout) finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is what sends the fragment's later null checks and NullPointerException
    // handlers down their fallback path.
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
  }
}
