/*
 * Binds the bill screen's back image, tab layout and pager to the activity's fields, and nulls all
 * three on unbind. Clicks on the back image pass through a debouncing listener to target.onClick,
 * which matches iv_back and finishes the screen.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class UserBillActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.UserBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a layout without iv_back
    // reports both in findRequiredView's failure.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_tab_layout, "field 'mBillTabLayout'");
    target.mBillTabLayout = finder.castView(view, R.id.bill_tab_layout, "field 'mBillTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_bill, "field 'mVpBill'");
    target.mVpBill = finder.castView(view, R.id.vp_bill, "field 'mVpBill'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mBillTabLayout = null;
    target.mVpBill = null;
  }
}
