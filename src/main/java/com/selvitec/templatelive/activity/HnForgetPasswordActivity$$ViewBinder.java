/*
 * Wires the views of the forgot-password screen to its activity. bind looks up each required view
 * by resource id in source and casts it into the matching field of target. It attaches a
 * DebouncingOnClickListener to the get-code button, the confirm button and the back image, so each
 * tap reaches target.onClick. unbind clears the eight view fields afterwards.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnForgetPasswordActivity$$ViewBinder<T extends HnForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing, so every id listed
   * here must exist in the inflated layout before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.for_phone_et, "field 'mForPhoneEt'");
    target.mForPhoneEt = finder.castView(view, R.id.for_phone_et, "field 'mForPhoneEt'");
    view = finder.findRequiredView(source, R.id.for_code_btn, "field 'mForCodeBtn' and method 'onClick'");
    target.mForCodeBtn = finder.castView(view, R.id.for_code_btn, "field 'mForCodeBtn'");
    // The listener goes on the view just found, the same object stored in the field;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.for_code_et, "field 'mForCodeEt'");
    target.mForCodeEt = finder.castView(view, R.id.for_code_et, "field 'mForCodeEt'");
    view = finder.findRequiredView(source, R.id.for_password_et, "field 'mForPasswordEt'");
    target.mForPasswordEt = finder.castView(view, R.id.for_password_et, "field 'mForPasswordEt'");
    view = finder.findRequiredView(source, R.id.for_longin_btn, "field 'mForLonginBtn' and method 'onClick'");
    target.mForLonginBtn = finder.castView(view, R.id.for_longin_btn, "field 'mForLonginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    // The back image is looked up only to attach a listener, so no field receives it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Resets exactly the fields bind set, so after this call the activity holds no references to
   * these views and reading any of them yields null.
   */
  @Override public void unbind(T target) {
    target.mLogintGoregiterTv = null;
    target.mForPhoneEt = null;
    target.mForCodeBtn = null;
    target.mForCodeEt = null;
    target.mForPasswordEt = null;
    target.mForLonginBtn = null;
    target.mLoginTitleTv = null;
    target.mLoginTopRela = null;
  }
}
