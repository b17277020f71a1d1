/*
 * Connects the views of the successful-claim layout to HnLuckySuccessDialog's fields and sends
 * close-button clicks to its onClick. bind finds each view by id, checks its type with castView
 * and stores it in the target. unbind nulls the same six fields. Only the close button gets a
 * click listener; the coin text, container, failed label, title text and list view are bound as
 * plain fields.
 */
package com.selvitec.templatelive.hongbao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnLuckySuccessDialog$$ViewBinder<T extends HnLuckySuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_succ_or_failed, "field 'mTvSuccOrFailed'");
    target.mTvSuccOrFailed = finder.castView(view, R.id.tv_succ_or_failed, "field 'mTvSuccOrFailed'");
    view = finder.findRequiredView(source, R.id.success_close, "field 'mSuccessClose' and method 'onClick'");
    target.mSuccessClose = finder.castView(view, R.id.success_close, "field 'mSuccessClose'");
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.success_coin, "field 'mSuccessCoin'");
    target.mSuccessCoin = finder.castView(view, R.id.success_coin, "field 'mSuccessCoin'");
    view = finder.findRequiredView(source, R.id.success_container, "field 'mSuccessContainer'");
    target.mSuccessContainer = finder.castView(view, R.id.success_container, "field 'mSuccessContainer'");
    view = finder.findRequiredView(source, R.id.failed, "field 'mFailed'");
    target.mFailed = finder.castView(view, R.id.failed, "field 'mFailed'");
    view = finder.findRequiredView(source, R.id.success_listview, "field 'mSuccessListview'");
    target.mSuccessListview = finder.castView(view, R.id.success_listview, "field 'mSuccessListview'");
  }

  @Override
  public void unbind(T target) {
    target.mTvSuccOrFailed = null;
    target.mSuccessClose = null;
    target.mSuccessCoin = null;
    target.mSuccessContainer = null;
    target.mFailed = null;
    target.mSuccessListview = null;
  }
}
