/*
 * Attaches an HnAboutActivty to its layout. bind looks up eight views by id, casts each to the
 * type of its matching field and stores it there. It also gives the back image and the back text a
 * click listener that forwards to the activity's onClick. unbind sets all eight fields back to
 * null, so the activity no longer holds the views after it is released.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;

public class HnAboutActivty$$ViewBinder<T extends com.selvitec.templatelive.activity.HnAboutActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both uses of this view, field and click handler, so a missing id is
    // reported against both.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv' and method 'onClick'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    // The back text gets the same forwarding listener as the back image; onClick itself chooses
    // the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    // castView casts to the field's declared type, a web view wrapper with a progress display, so
    // a view of another type under this id makes bind fail.
    view = finder.findRequiredView(source, R.id.detail_webview, "field 'mDetailWebview'");
    target.mDetailWebview = finder.castView(view, R.id.detail_webview, "field 'mDetailWebview'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listeners set in bind stay on their
    // views.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mDetailWebview = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
  }
}
