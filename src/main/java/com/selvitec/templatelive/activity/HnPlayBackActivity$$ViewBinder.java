/*
 * Fills the playback list screen's eleven view fields from the layout source and sends clicks on
 * both back controls to the activity's onClick. bind must run before the activity touches any of
 * these fields. unbind sets the same eleven fields back to null.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * Typed on T so the binder writes the fields of HnPlayBackActivity, or of any subclass, without a
 * cast.
 */
public class HnPlayBackActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnPlayBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step looks the view up, then casts it into the
    // field.
    View view;
    // findRequiredView fails with this description when the id is absent from the source, so a
    // layout missing any of these ids fails at bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    // castView converts the found view to the declared field type, here a LinearLayout.
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    // The description names both the field and the onClick method, because this view fills a field
    // and also gets a listener.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back text shares the same onClick target as the back image; the activity tells them
    // apart only by view id.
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
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.tv_empty_des, "field 'mTvEmptyDes'");
    target.mTvEmptyDes = finder.castView(view, R.id.tv_empty_des, "field 'mTvEmptyDes'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, which is why the activity's callbacks check xRefreshView
    // for null before using it.
    target.mErrorLr = null;
    target.mNodataLr = null;
    target.mLoadLr = null;
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mRecyclerview = null;
    target.xRefreshView = null;
    target.mTvEmptyDes = null;
  }
}
