/*
 * Binds AddressActivity's layout views to its fields through ButterKnife. Clicks on the back icon,
 * the confirm text and the add-address button all go to the activity's single onClick(View), which
 * switches on the view id. Every lookup is required, so bind needs the inflated layout. unbind
 * clears the same six fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the three anonymous listeners capture it. Each lookup fails with the
   * quoted field description if the id is missing or the view has another type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing wrapper drops repeat clicks that arrive before its reset, so one fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = (ListView) finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
    view = finder.findRequiredView(source, R.id.bt_add_address, "field 'mBtAddAddress' and method 'onClick'");
    target.mBtAddAddress = (Button) finder.castView(view, R.id.bt_add_address, "field 'mBtAddAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (HnSwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mLvAddress = null;
    target.mBtAddAddress = null;
    target.mSwipeRefresh = null;
  }
}
