/*
 * Connects ExchangeActivity's annotated fields to the views with matching ids in a given source,
 * and can undo that link later. bind looks up each required view by its resource id, casts it to
 * the field's type and stores it on the target. The two back views also get a click listener that
 * forwards to target.onClick. unbind sets every one of those fields back to null, so it belongs
 * after bind, and the target must not touch the views once it has run.
 */
package com.selvitec.templatelive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is not in the layout, so a layout
    // missing any of these ids fails here instead of leaving a null field. The one local view
    // variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The debouncing listener ignores clicks fired in quick succession, so a double tap on back
    // reaches onClick once. The target is final so that the anonymous class can hold it.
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
    // From here on the views are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.recharge_list, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recharge_list, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.user_money_tv, "field 'mUserMoneyTv'");
    target.mUserMoneyTv = finder.castView(view, R.id.user_money_tv, "field 'mUserMoneyTv'");
    view = finder.findRequiredView(source, R.id.v_zuan_img, "field 'mVZuanImg'");
    target.mVZuanImg = finder.castView(view, R.id.v_zuan_img, "field 'mVZuanImg'");
    view = finder.findRequiredView(source, R.id.v_zuan_tv, "field 'mVZuanTv'");
    target.mVZuanTv = finder.castView(view, R.id.v_zuan_tv, "field 'mVZuanTv'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    view = finder.findRequiredView(source, R.id.exchange_lr, "field 'mExchangeLr'");
    target.mExchangeLr = finder.castView(view, R.id.exchange_lr, "field 'mExchangeLr'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mRecyclerview = null;
    target.mUserMoneyTv = null;
    target.mVZuanImg = null;
    target.mVZuanTv = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
    target.mExchangeLr = null;
  }
}
