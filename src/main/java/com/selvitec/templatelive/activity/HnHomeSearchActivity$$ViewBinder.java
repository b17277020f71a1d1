/*
 * Wires the search screen's layout views into HnHomeSearchActivity's fields and sends taps on the
 * back image and the search text to its onClick. bind looks up each id in source and casts it to
 * the field's type. For the two clickable views it also attaches a listener that passes the tapped
 * view to target.onClick. unbind nulls the same nine fields so the activity drops its view
 * references.
 */
package com.selvitec.templatelive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnEditTextNoImg;

public class HnHomeSearchActivity$$ViewBinder<T extends HnHomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id bound here; the description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.search_back_img, "field 'mSearchBackImg' and method 'onClick'");
    target.mSearchBackImg = finder.castView(view, R.id.search_back_img, "field 'mSearchBackImg'");
    // DebouncingOnClickListener ignores further taps on any debounced view until the current one
    // has been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only assigned and get no listener.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.search_top_re, "field 'mSearchToRe'");
    target.mSearchToRe = finder.castView(view, R.id.search_top_re, "field 'mSearchToRe'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mNewRecycle'");
    target.mNewRecycle = finder.castView(view, R.id.recyclerview, "field 'mNewRecycle'");
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
    target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    view = finder.findRequiredView(source, R.id.homesearch_rl, "field 'mHomesearchRl'");
    target.mHomesearchRl = finder.castView(view, R.id.homesearch_rl, "field 'mHomesearchRl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so any later access to them in the activity throws a
    // NullPointerException.
    target.mSearchBackImg = null;
    target.mSearchTv = null;
    target.mSearchEt = null;
    target.mSearchToRe = null;
    target.mNewRecycle = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mNodataLr = null;
    target.mHomesearchRl = null;
  }
}
