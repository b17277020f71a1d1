/*
 * Connects FansContributionActivity's annotated fields to the views with matching ids and clears
 * them again. bind finds each required view, casts it to the field's type and stores it on the
 * target, and it adds a click listener that forwards to target.onClick on the two back views.
 * unbind nulls the same nine fields.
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

public class FansContributionActivity$$ViewBinder<T extends FansContributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the given description, so the layout must
    // contain all nine ids.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The debouncing listener ignores clicks fired in quick succession.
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
    // The list view is looked up by the plain recyclerview id, not by recharge_list as on the
    // exchange screen.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    // The field named mProgressLr is bound to the load_lr id.
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mProgressLr'");
    target.mProgressLr = finder.castView(view, R.id.load_lr, "field 'mProgressLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
  }

  @Override
  public void unbind(T target) {
    // Listeners stay attached to the views; only the activity's references are dropped.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mRecyclerview = null;
    target.mProgressLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
  }
}
