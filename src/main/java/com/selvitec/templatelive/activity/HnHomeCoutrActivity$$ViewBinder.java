/*
 * Connects the admin-list screen's layout to HnHomeCoutrActivity. bind stores ten views in
 * activity fields, including the RecyclerView and the HnSwipeRefreshLayout. It also wires three
 * views to the activity's onClick. unbind nulls the same ten fields. The back image is looked up
 * only to attach a listener and is never stored, so unbind has no field to clear for it.
 */
package com.selvitec.templatelive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnHomeCoutrActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnHomeCoutrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. If an id is missing from the layout, bind fails instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv' and method 'onClick'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    // Taps go through DebouncingOnClickListener, which drops a repeat tap while the previous one
    // is still pending. onClick then tells the three wired views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    // This view is wired to onClick like the back text. The activity matches this id to open its
    // add screen.
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv' and method 'onClick'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.tv_empty_des, "field 'mTvEmptyDes'");
    target.mTvEmptyDes = finder.castView(view, R.id.tv_empty_des, "field 'mTvEmptyDes'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    // castView casts to the field's declared type. If this layout element is changed to anything
    // other than an HnSwipeRefreshLayout, binding breaks.
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.login_back_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, the activity's view-state methods catch the NullPointerException that any late
    // call would raise.
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mTvEmptyDes = null;
    target.mNodataLr = null;
    target.mRecyclerview = null;
    target.xRefreshView = null;
  }
}
