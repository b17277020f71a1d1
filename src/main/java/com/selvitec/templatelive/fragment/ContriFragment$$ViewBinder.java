/*
 * Binds the five view fields of ContriFragment by id from a root view and clears them again, so
 * those fields hold views only between bind and unbind. Each lookup is required, so a layout
 * lacking one of these ids fails at bind time, and the quoted field name is the text used in that
 * failure. The fields are assigned directly, so they must stay visible to this package.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class ContriFragment$$ViewBinder<T extends com.selvitec.templatelive.fragment.ContriFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'mXrefreshview'");
    target.mXrefreshview = finder.castView(view, R.id.xrefreshview, "field 'mXrefreshview'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
  }

  /**
   * After this the fields are null, which is what ContriFragment's null checks and
   * NullPointerException guards deal with.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
    target.mXrefreshview = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
  }
}
