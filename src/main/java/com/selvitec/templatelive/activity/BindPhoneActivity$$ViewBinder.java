/*
 * Binds the views of BindPhoneActivity to its fields. Each id is looked up in the source and cast
 * into its field, and each of the four clickable views gets a debounced listener that forwards to
 * the activity's onClick, which dispatches by view id. unbind nulls every field assigned here, and
 * the activity's countdown timer checks for that before touching the code button.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view: binding fails with this description if the layout lacks the id, and
    // castView fails if the view's type differs from the field's.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The debounced listener swallows a repeat click that arrives before its posted re-enable, so
    // a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv' and method 'onClick'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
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
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone'");
    target.mBindPhone = finder.castView(view, R.id.bind_phone, "field 'mBindPhone'");
    // The send-code button, which is also the view whose label and enabled state the activity's
    // timer rewrites.
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mVerifyCode' and method 'onClick'");
    target.mVerifyCode = finder.castView(view, R.id.verify_code, "field 'mVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_phone_container, "field 'mBindPhoneContainer'");
    target.mBindPhoneContainer = finder.castView(view, R.id.bind_phone_container, "field 'mBindPhoneContainer'");
    view = finder.findRequiredView(source, R.id.input_verify, "field 'mInputVerify'");
    target.mInputVerify = finder.castView(view, R.id.input_verify, "field 'mInputVerify'");
    // The confirm button that submits the phone number and code.
    view = finder.findRequiredView(source, R.id.bind_ensure_btn, "field 'mBindEnsureBtn' and method 'onClick'");
    target.mBindEnsureBtn = finder.castView(view, R.id.bind_ensure_btn, "field 'mBindEnsureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, mVerifyCode is null, so a countdown that is still running skips its updates.
   */
  @Override public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mBindPhone = null;
    target.mVerifyCode = null;
    target.mBindPhoneContainer = null;
    target.mInputVerify = null;
    target.mBindEnsureBtn = null;
  }
}
