/*
 * Connects the help screen's layout to HnHelpActivity. bind looks up eight views by id, stores
 * each one in the matching activity field, and sends taps on the back image and the right-hand
 * title text to the activity's single onClick. unbind clears those same eight fields. bind has to
 * run after the layout is set, because every lookup is required and fails when an id is missing.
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

public class HnHelpActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout; it does not return null. The
    // description string is used only in that error message.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // DebouncingOnClickListener drops a repeat tap that arrives while the previous one is still
    // pending, so a quick double tap reaches onClick once. The second clickable view below is
    // wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv' and method 'onClick'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.detail_webview, "field 'mDetailWebview'");
    target.mDetailWebview = finder.castView(view, R.id.detail_webview, "field 'mDetailWebview'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the activity drops its view references. Its view-state methods
    // catch the NullPointerException that a later call would raise.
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
