/*
 * Connects the views of the failed-lucky-money layout to HnLuckyFailedDialog's fields and sends
 * their clicks to its onClick. bind looks up each view by id in the given source, checks its type
 * with castView and stores it in the target. unbind sets those same fields back to null.
 * ButterKnife.bind in the dialog runs bind, and ButterKnife.unbind in onDestroyView runs unbind,
 * so the fields are usable only between those two calls.
 */
package com.selvitec.templatelive.hongbao;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

public class HnLuckyFailedDialog$$ViewBinder<T extends HnLuckyFailedDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.failed_close, "field 'mFailedClose' and method 'onClick'");
    target.mFailedClose = finder.castView(view, R.id.failed_close, "field 'mFailedClose'");
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.failed_header, "field 'mFailedHeader'");
    target.mFailedHeader = finder.castView(view, R.id.failed_header, "field 'mFailedHeader'");
    view = finder.findRequiredView(source, R.id.failed_nick, "field 'mFailedNick'");
    target.mFailedNick = finder.castView(view, R.id.failed_nick, "field 'mFailedNick'");
    view = finder.findRequiredView(source, R.id.failed_root, "field 'mFailedRoot'");
    target.mFailedRoot = finder.castView(view, R.id.failed_root, "field 'mFailedRoot'");
    view = finder.findRequiredView(source, R.id.failed_showdetail, "field 'mFailedShowdetail' and method 'onClick'");
    target.mFailedShowdetail = finder.castView(view, R.id.failed_showdetail, "field 'mFailedShowdetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.mFailedClose = null;
    target.mFailedHeader = null;
    target.mFailedNick = null;
    target.mFailedRoot = null;
    target.mFailedShowdetail = null;
  }
}
