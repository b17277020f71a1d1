/*
 * Wires the layout views of HnAddNewCoutrsActivity into its annotated fields through the
 * ButterKnife ViewBinder interface, and clears them again. bind looks up each of the thirteen
 * views by resource id from the given source and casts it to the field's type. Three of them (the
 * back image, the back text and the search text) also get a click listener that forwards to the
 * activity's onClick. unbind sets every one of those fields back to null, so code that runs after
 * it must cope with null views.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnAddNewCoutrsActivity$$ViewBinder<T extends HnAddNewCoutrsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed or removed view breaks binding here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so repeated taps reach
    // target.onClick only once within that window; the clicked View is passed on so onClick can
    // switch on its id.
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
    // The title, register text, top bar and the remaining views are bound as fields only, with no
    // click handler.
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.coutr_search_tv, "field 'mCoutrSearchTv' and method 'onClick'");
    target.mCoutrSearchTv = finder.castView(view, R.id.coutr_search_tv, "field 'mCoutrSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coutr_addfans_tv, "field 'mCoutrAddfansTv'");
    target.mCoutrAddfansTv = finder.castView(view, R.id.coutr_addfans_tv, "field 'mCoutrAddfansTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    view = finder.findRequiredView(source, R.id.tv_empty_des, "field 'mTvEmptyDes'");
    target.mTvEmptyDes = finder.castView(view, R.id.tv_empty_des, "field 'mTvEmptyDes'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views; the activity's succeedView, errorView
    // and emptyDataView catch the NullPointerException this can cause if they run afterwards.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mCoutrSearchTv = null;
    target.mCoutrAddfansTv = null;
    target.mRecyclerview = null;
    target.xRefreshView = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
    target.mTvEmptyDes = null;
  }
}
