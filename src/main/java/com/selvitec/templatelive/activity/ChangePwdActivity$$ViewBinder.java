/*
 * Connects a ChangePwdActivity to its inflated layout: bind looks up each required view in source
 * by id, casts it to the type of the matching field on target and stores it there, and on four of
 * those views installs a click listener that forwards to target.onClick. unbind sets every field
 * that bind filled back to null, so the fields are usable only between the two calls.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description string in its message, when the id is missing
    // from source, so binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled; target.onClick then picks the action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    // The title gets a listener, but ChangePwdActivity.onClick has no case for login_title_tv, so
    // a tap on it has no effect.
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv' and method 'onClick'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone'");
    target.mBindPhone = finder.castView(view, R.id.bind_phone, "field 'mBindPhone'");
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
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'mNewPwd'");
    target.mNewPwd = finder.castView(view, R.id.new_pwd, "field 'mNewPwd'");
    // This listener is the only route to savePhone, through onClick's bind_ensure_btn case.
    view = finder.findRequiredView(source, R.id.bind_ensure_btn, "field 'mBindEnsureBtn' and method 'onClick'");
    target.mBindEnsureBtn = finder.castView(view, R.id.bind_ensure_btn, "field 'mBindEnsureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releasing the views lets them be collected; anything that runs later, such as the countdown
    // timer, has to check these fields for null.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mBindPhone = null;
    target.mVerifyCode = null;
    target.mBindPhoneContainer = null;
    target.mInputVerify = null;
    target.mNewPwd = null;
    target.mBindEnsureBtn = null;
  }
}
