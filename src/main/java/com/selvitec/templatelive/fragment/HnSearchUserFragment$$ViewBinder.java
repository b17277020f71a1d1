/*
 * Fills the view fields of an HnSearchUserFragment from its inflated layout and clears them again.
 * bind finds each view by resource id through the Finder and casts it to the matching field's
 * type. unbind resets the same six fields to null, so fragment code that runs afterwards must
 * allow for null views.
 */
package com.selvitec.templatelive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnSearchUserFragment$$ViewBinder<T extends HnSearchUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted field name is the text used to say which field could not be filled.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    // castView converts to the field's declared type, so a layout that puts another view type
    // under this id fails here.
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
    // Once these are null, the fragment's guarded refresh calls do nothing and its view-state
    // methods end in their NullPointerException catch.
    target.mRecyclerview = null;
    target.xRefreshView = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
    target.mTvEmptyDes = null;
  }
}
