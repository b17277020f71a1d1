/*
 * Binds the today-balance screen's views to the activity's fields by resource id, and clears those
 * fields again. bind looks up each required view in source, casts it to the field's type and
 * stores it on target. Only the back image also gets a click listener. That listener goes through
 * a debouncing wrapper, so rapid repeated taps reach target.onClick once. unbind nulls every field
 * that bind set, so the activity keeps no view references after it.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class TodayBalActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.TodayBalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id. That is why the
    // text names both the field and the click handler that depend on this view.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // Attached to the same view stored in mLoginBackImg, so the tap reaches the activity's
    // onClick, whose switch matches login_back_img.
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
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.income_vdot_tv, "field 'mIncomeVdotTv'");
    target.mIncomeVdotTv = finder.castView(view, R.id.income_vdot_tv, "field 'mIncomeVdotTv'");
    view = finder.findRequiredView(source, R.id.myprofit_lr, "field 'mMyprofitLr'");
    target.mMyprofitLr = finder.castView(view, R.id.myprofit_lr, "field 'mMyprofitLr'");
    view = finder.findRequiredView(source, R.id.expand_listview, "field 'mExpandListview'");
    target.mExpandListview = finder.castView(view, R.id.expand_listview, "field 'mExpandListview'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that still reads these fields sees null, which is what the activity's
    // state methods guard against by catching NullPointerException.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mIncomeVdotTv = null;
    target.mMyprofitLr = null;
    target.mExpandListview = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
  }
}
