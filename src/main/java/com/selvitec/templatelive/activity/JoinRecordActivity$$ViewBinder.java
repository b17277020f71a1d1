/*
 * Binds the participation-record layout to JoinRecordActivity. bind finds the back button,
 * empty-state text, list and swipe-refresh container by id and stores them in the activity's
 * fields, sending back-button clicks through a debouncing listener to onClick. unbind nulls the
 * four fields again. Every lookup is required, so a layout lacking any of these ids fails at bind
 * time.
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

public class JoinRecordActivity$$ViewBinder<T extends JoinRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.tv_no_data, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.lv_join, "field 'mLvJoin'");
    target.mLvJoin = finder.castView(view, R.id.lv_join, "field 'mLvJoin'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_join, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_join, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references; the click listener stays on the
    // back button.
    target.mIvBack = null;
    target.mNoData = null;
    target.mLvJoin = null;
    target.mSwipeRefresh = null;
  }
}
