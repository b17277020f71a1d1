/*
 * Attaches an HnAddCoutrActivity to its layout. bind looks up seven views by id and casts each
 * into its field. It routes clicks on the back image, the title text and the add-fans text to the
 * activity's onClick. unbind nulls the same seven fields. Every lookup is required, so a layout
 * missing any of these ids makes bind fail with the quoted field description.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnAddCoutrActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnAddCoutrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // Each listener passes the clicked view along, so onClick can tell the three sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back text is bound only as a field here; no click listener is attached to it on this
    // screen.
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    // The title text also takes clicks, and its listener calls the same onClick as the back image.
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
    view = finder.findRequiredView(source, R.id.coutr_search_tv, "field 'mCoutrSearchTv'");
    target.mCoutrSearchTv = finder.castView(view, R.id.coutr_search_tv, "field 'mCoutrSearchTv'");
    view = finder.findRequiredView(source, R.id.coutr_addfans_tv, "field 'mCoutrAddfansTv' and method 'onClick'");
    target.mCoutrAddfansTv = finder.castView(view, R.id.coutr_addfans_tv, "field 'mCoutrAddfansTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields does not detach the listeners set in bind.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mCoutrSearchTv = null;
    target.mCoutrAddfansTv = null;
  }
}
