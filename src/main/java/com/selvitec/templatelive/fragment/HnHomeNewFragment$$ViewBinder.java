/*
 * Connects HnHomeNewFragment to its layout. bind finds each of three required views in the source
 * by id, casts it to the field's type and stores it on the target. unbind sets the same three
 * fields back to null.
 */
package com.selvitec.templatelive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnHomeNewFragment$$ViewBinder<T extends HnHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text ButterKnife puts in its error when a required id is not
    // found in the source.
    view = (View) finder.findRequiredView(source, R.id.new_recycle_gv, "field 'mNewRecycleGv'");
    target.mNewRecycleGv = (RecyclerView) finder.castView(view, R.id.new_recycle_gv, "field 'mNewRecycleGv'");
    view = (View) finder.findRequiredView(source, R.id.xrefreshview, "field 'mRefreshLayout'");
    target.mRefreshLayout = (HnSwipeRefreshLayout) finder.castView(view, R.id.xrefreshview, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.new_recycle, "field 'mNewRecycle'");
    target.mNewRecycle = (RecyclerView) finder.castView(view, R.id.new_recycle, "field 'mNewRecycle'");
  }

  @Override
  public void unbind(T target) {
    target.mNewRecycleGv = null;
    target.mRefreshLayout = null;
    target.mNewRecycle = null;
  }
}
