/*
 * Connects HnLuckyRankFragment to its layout. bind finds the rank ListView and the refresh layout
 * in the source by id, casts each and stores it on the target. unbind clears both fields, which
 * the fragment's callbacks check for null.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnLuckyRankFragment$$ViewBinder<T extends HnLuckyRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_Progress, "field 'mLuckyRankListView'");
    target.mLuckyRankListView = (ListView) finder.castView(view, R.id.lv_Progress, "field 'mLuckyRankListView'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (HnSwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mLuckyRankListView = null;
    target.mSwipeRefresh = null;
  }
}
