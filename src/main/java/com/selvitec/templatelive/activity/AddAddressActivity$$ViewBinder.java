/*
 * Binds the address screen's eight views to the activity's fields and sends clicks on the back
 * icon, the save label and the region row to one shared onClick handler. Each lookup uses
 * findRequiredView, so a layout without one of these ids fails during bind rather than leaving a
 * null field for later code. unbind clears the same eight fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnEditText;
import com.selvitec.templatelive.widget.HnFilterEditText;

/**
 * The type parameter lets the same binder fill fields on AddAddressActivity or any subclass of it.
 */
public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to the
    // activity's onClick, which then tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.et_Receiver, "field 'mEtReceiver'");
    target.mEtReceiver = finder.castView(view, R.id.et_Receiver, "field 'mEtReceiver'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.rl_select_address, "field 'mSelectAddress' and method 'onClick'");
    target.mSelectAddress = finder.castView(view, R.id.rl_select_address, "field 'mSelectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'mEtDetailAddress'");
    target.mEtDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'mEtDetailAddress'");
  }

  /**
   * Nulls every field set in bind so the activity no longer references its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mTvAddress = null;
    target.mEtReceiver = null;
    target.mEtPhone = null;
    target.mSelectAddress = null;
    target.mEtDetailAddress = null;
  }
}
