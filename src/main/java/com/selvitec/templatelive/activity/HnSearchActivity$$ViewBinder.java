/*
 * Wires HnSearchActivity's view fields to the views in its layout. It also sends clicks on the
 * back image, the top bar and the search text view to the activity's single onClick method. bind
 * looks up each view by id on the given source, casts it to the field's type and stores it in the
 * target. unbind clears the same seven fields so the activity no longer holds the views. Every
 * lookup is required, so bind must run after the layout has been set on the source.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnSearchActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.search_back_img, "field 'mSearchBackImg' and method 'onClick'");
    target.mSearchBackImg = finder.castView(view, R.id.search_back_img, "field 'mSearchBackImg'");
    // DebouncingOnClickListener lets only the first of several clicks arriving together reach
    // doClick, so one tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_top_re, "field 'mSearchTopRe' and method 'onClick'");
    target.mSearchTopRe = finder.castView(view, R.id.search_top_re, "field 'mSearchTopRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tab, "field 'mSearchTab'");
    target.mSearchTab = finder.castView(view, R.id.search_tab, "field 'mSearchTab'");
    view = finder.findRequiredView(source, R.id.search_viewpager, "field 'mSearchViewpager'");
    target.mSearchViewpager = finder.castView(view, R.id.search_viewpager, "field 'mSearchViewpager'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTvView' and method 'onClick'");
    target.mSearchTvView = finder.castView(view, R.id.search_tv, "field 'mSearchTvView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
    // mSearchLine is declared as a plain View, so the found view is stored without a cast.
    target.mSearchLine = view;
  }

  /**
   * Nulls every field that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.mSearchBackImg = null;
    target.mSearchTopRe = null;
    target.mSearchTab = null;
    target.mSearchViewpager = null;
    target.mSearchTvView = null;
    target.mSearchEt = null;
    target.mSearchLine = null;
  }
}
