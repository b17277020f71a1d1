/*
 * Wires the views of HnLuckyDetailDialog's layout into its fields and clears them again.
 * ButterKnife.bind calls bind with the inflated view as the source, and ButterKnife.unbind calls
 * unbind. Each required view is looked up by id and cast to its field's type. The close button
 * also gets a debounced click listener that forwards to the dialog's onClick.
 */
package com.selvitec.templatelive.hongbao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

@SuppressWarnings("unchecked")
public class HnLuckyDetailDialog$$ViewBinder<T extends com.selvitec.templatelive.hongbao.HnLuckyDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_succ_or_failed, "field 'mTvSuccOrFailed'");
    target.mTvSuccOrFailed = finder.castView(view, R.id.tv_succ_or_failed, "field 'mTvSuccOrFailed'");
    view = finder.findRequiredView(source, R.id.success_close, "field 'mSuccessClose' and method 'onClick'");
    target.mSuccessClose = finder.castView(view, R.id.success_close, "field 'mSuccessClose'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap on close reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.success_coin, "field 'mSuccessCoin'");
    target.mSuccessCoin = finder.castView(view, R.id.success_coin, "field 'mSuccessCoin'");
    view = finder.findRequiredView(source, R.id.success_container, "field 'mSuccessContainer'");
    target.mSuccessContainer = finder.castView(view, R.id.success_container, "field 'mSuccessContainer'");
    view = finder.findRequiredView(source, R.id.failed, "field 'mFailed'");
    target.mFailed = finder.castView(view, R.id.failed, "field 'mFailed'");
    view = finder.findRequiredView(source, R.id.success_listview, "field 'mSuccessListview'");
    target.mSuccessListview = finder.castView(view, R.id.success_listview, "field 'mSuccessListview'");
  }

  /**
   * Nulls every field that bind set, so the dialog keeps no views after its onDestroyView calls
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mTvSuccOrFailed = null;
    target.mSuccessClose = null;
    target.mSuccessCoin = null;
    target.mSuccessContainer = null;
    target.mFailed = null;
    target.mSuccessListview = null;
  }
}
