/*
 * Binds the winning-record screen's back button, empty-state text, list and swipe-refresh layout
 * into the activity's fields. It also sends back-button clicks to the activity's onClick. bind has
 * to run against an inflated layout, because every lookup is required. unbind clears the same four
 * fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class WinningRecordActivity$$ViewBinder<T extends WinningRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener drops rapid repeat clicks before onClick runs, so a double tap
    // cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.tv_no_data, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.lv_win, "field 'mLvWin'");
    target.mLvWin = finder.castView(view, R.id.lv_win, "field 'mLvWin'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_win, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_win, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding view references. The click listener
    // stays attached to the view itself.
    target.mIvBack = null;
    target.mNoData = null;
    target.mLvWin = null;
    target.mSwipeRefresh = null;
  }
}
