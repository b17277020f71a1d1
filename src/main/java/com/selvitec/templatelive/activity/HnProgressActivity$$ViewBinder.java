/*
 * Binds the progress screen's back image, list and refresh layout into the activity's three
 * fields, and routes clicks on the search icon to onSearch. unbind clears those three fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnProgressActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.lv_Progress, "field 'mLvProgress'");
    target.mLvProgress = finder.castView(view, R.id.lv_Progress, "field 'mLvProgress'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_progress, "field 'mSwipeRefresh'");
    // The search icon is looked up only to attach a listener, but it is still required, so a
    // layout without it fails at bind.
    view = finder.findRequiredView(source, R.id.iv_rank_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSearch takes no argument, so the clicked view is not passed on.
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_back = null;
    target.mLvProgress = null;
    target.mSwipeRefresh = null;
  }
}
