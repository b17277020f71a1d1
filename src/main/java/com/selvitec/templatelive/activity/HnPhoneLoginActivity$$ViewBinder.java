/*
 * Connects the phone login layout to HnPhoneLoginActivity by finding each required view by id in
 * the source and storing it in the matching field. Debouncing click listeners that forward to
 * target.onClick are attached to four views: the back image, the register text, the confirm button
 * and the forgot-password text. bind must run before onClick or any field is used, and unbind
 * clears all eleven fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnPhoneLoginActivity$$ViewBinder<T extends HnPhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Back image: bound and made clickable.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back text is bound only as a field; unlike the guard screen, no click listener is
    // attached here.
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    // The register text is clickable here, matching the id listed in the activity's @OnClick set.
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv' and method 'onClick'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.login_user_img, "field 'mLoginUserImg'");
    target.mLoginUserImg = finder.castView(view, R.id.login_user_img, "field 'mLoginUserImg'");
    view = finder.findRequiredView(source, R.id.log_phone_et, "field 'mLogPhoneEt'");
    target.mLogPhoneEt = finder.castView(view, R.id.log_phone_et, "field 'mLogPhoneEt'");
    // The divider is kept as a plain View, so no cast is needed and the view is assigned directly.
    view = finder.findRequiredView(source, R.id.log_line, "field 'mLogLine'");
    target.mLogLine = view;
    view = finder.findRequiredView(source, R.id.log_password_et, "field 'mLogPasswordEt'");
    target.mLogPasswordEt = finder.castView(view, R.id.log_password_et, "field 'mLogPasswordEt'");
    // The confirm button's forwarded tap drives validation and the login request in the activity.
    view = finder.findRequiredView(source, R.id.log_ensure_btn, "field 'mLogEnsureBtn' and method 'onClick'");
    target.mLogEnsureBtn = finder.castView(view, R.id.log_ensure_btn, "field 'mLogEnsureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password text forwards to onClick, which opens the reset screen.
    view = finder.findRequiredView(source, R.id.log_forget_password, "field 'mLogForgetPassword' and method 'onClick'");
    target.mLogForgetPassword = finder.castView(view, R.id.log_forget_password, "field 'mLogForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, one for one.
   */
  @Override public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mLoginUserImg = null;
    target.mLogPhoneEt = null;
    target.mLogLine = null;
    target.mLogPasswordEt = null;
    target.mLogEnsureBtn = null;
    target.mLogForgetPassword = null;
  }
}
