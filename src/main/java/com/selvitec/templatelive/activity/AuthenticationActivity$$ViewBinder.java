/*
 * Binds the views of AuthenticationActivity's layout to its fields and sends taps on five of them
 * to its onClick method, as the ButterKnife ViewBinder for that class's @Bind and @OnClick
 * annotations. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target, so it can only run once the layout is in place. unbind later clears the
 * same fifteen fields, so code that runs after it must not touch them.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each click listener is attached right
    // after its view is found and before the variable is reassigned.
    View view;
    // findRequiredView fails when the id is missing from the source, and the description string
    // names the field and method in that error; views are never left null here.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    // castView checks that the view fits the field's declared type (ImageView here), again using
    // the string only for the error message.
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // target is final so the anonymous listener can reach it; the debouncing base class drops
    // repeated taps that arrive close together, then forwards the single tap to the shared
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no @OnClick entry are only assigned to their field and get no listener.
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    // The id and field names are used exactly as the layout and activity spell them; both sides
    // must match for the lookup to compile.
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.apply_name_tv, "field 'mApplyNameTv'");
    target.mApplyNameTv = finder.castView(view, R.id.apply_name_tv, "field 'mApplyNameTv'");
    view = finder.findRequiredView(source, R.id.apply_phone_tv, "field 'mApplyPhoneTv'");
    target.mApplyPhoneTv = finder.castView(view, R.id.apply_phone_tv, "field 'mApplyPhoneTv'");
    view = finder.findRequiredView(source, R.id.apply_idcard_tv, "field 'mApplyIdcardTv'");
    target.mApplyIdcardTv = finder.castView(view, R.id.apply_idcard_tv, "field 'mApplyIdcardTv'");
    view = finder.findRequiredView(source, R.id.apply_des_tv, "field 'mApplyDesTv'");
    target.mApplyDesTv = finder.castView(view, R.id.apply_des_tv, "field 'mApplyDesTv'");
    // The two photo slots and the video area share one listener shape, so adding a clickable view
    // means both a listener here and a case in the activity's switch.
    view = finder.findRequiredView(source, R.id.apply_imgone_img, "field 'mApplyImgoneImg' and method 'onClick'");
    target.mApplyImgoneImg = finder.castView(view, R.id.apply_imgone_img, "field 'mApplyImgoneImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_imgtwo_img, "field 'mApplyImgtwoImg' and method 'onClick'");
    target.mApplyImgtwoImg = finder.castView(view, R.id.apply_imgtwo_img, "field 'mApplyImgtwoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.load_video_img, "field 'mLoadVideoImg'");
    target.mLoadVideoImg = finder.castView(view, R.id.load_video_img, "field 'mLoadVideoImg'");
    view = finder.findRequiredView(source, R.id.load_vide_re, "field 'mLoadVideRe' and method 'onClick'");
    target.mLoadVideRe = finder.castView(view, R.id.load_vide_re, "field 'mLoadVideRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_ensure_btn, "field 'mApplyEnsureBtn' and method 'onClick'");
    target.mApplyEnsureBtn = finder.castView(view, R.id.apply_ensure_btn, "field 'mApplyEnsureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authfailure, "field 'mTvAuthFailure'");
    target.mTvAuthFailure = finder.castView(view, R.id.tv_authfailure, "field 'mTvAuthFailure'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views and still
   * point at the target.
   */
  @Override
  public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mApplyNameTv = null;
    target.mApplyPhoneTv = null;
    target.mApplyIdcardTv = null;
    target.mApplyDesTv = null;
    target.mApplyImgoneImg = null;
    target.mApplyImgtwoImg = null;
    target.mLoadVideoImg = null;
    target.mLoadVideRe = null;
    target.mApplyEnsureBtn = null;
    target.mTvAuthFailure = null;
  }
}
