/*
 * Fills HnWardFragment's RecyclerView and its three state layouts from the inflated view in bind,
 * each lookup required and cast to the field's type, and clears the same four fields in unbind. No
 * click listeners are attached.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnWardFragment$$ViewBinder<T extends HnWardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
  }

  /**
   * Once these fields are null, the state methods in HnWardFragment hit a NullPointerException on
   * setVisibility, which they catch and log.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
  }
}
