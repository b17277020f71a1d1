/*
 * Wires the views of BeforeLiveTypeActivity to its fields and click handlers. The Finder searches
 * the given source by resource id. bind looks up each view, casts it into the matching field, and
 * gives each of the four clickable views a listener that forwards to the activity's single
 * onClick, which tells them apart by id. unbind clears every field bound here, so the activity no
 * longer references those views.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class BeforeLiveTypeActivity$$ViewBinder<T extends BeforeLiveTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // layout missing any of these ids breaks binding at startup rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'loginBackImg' and method 'onClick'");
    // castView fails with the field description if the view found is not of the field's declared
    // type.
    target.loginBackImg = finder.castView(view, R.id.login_back_img, "field 'loginBackImg'");
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // its posted re-enable runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'loginBackTv'");
    target.loginBackTv = finder.castView(view, R.id.login_back_tv, "field 'loginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'loginTitleTv'");
    target.loginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'loginTitleTv'");
    // The confirm text view; a click on it is what makes the activity post the chosen type.
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'logintGoregiterTv' and method 'onClick'");
    target.logintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'logintGoregiterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'loginTopRela'");
    target.loginTopRela = finder.castView(view, R.id.login_top_rela, "field 'loginTopRela'");
    view = finder.findRequiredView(source, R.id.mIvSelPirvate, "field 'mIvSelPirvate'");
    target.mIvSelPirvate = finder.castView(view, R.id.mIvSelPirvate, "field 'mIvSelPirvate'");
    view = finder.findRequiredView(source, R.id.mLLPirate, "field 'mLLPirate' and method 'onClick'");
    target.mLLPirate = finder.castView(view, R.id.mLLPirate, "field 'mLLPirate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvSelCow, "field 'mIvSelCow'");
    target.mIvSelCow = finder.castView(view, R.id.mIvSelCow, "field 'mIvSelCow'");
    view = finder.findRequiredView(source, R.id.mLLCow, "field 'mLLCow' and method 'onClick'");
    target.mLLCow = finder.castView(view, R.id.mLLCow, "field 'mLLCow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mIvSelNormal, "field 'mIvSelNormal'");
    target.mIvSelNormal = finder.castView(view, R.id.mIvSelNormal, "field 'mIvSelNormal'");
    view = finder.findRequiredView(source, R.id.mLLNormal, "field 'mLLNormal' and method 'onClick'");
    target.mLLNormal = finder.castView(view, R.id.mLLNormal, "field 'mLLNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.loginBackImg = null;
    target.loginBackTv = null;
    target.loginTitleTv = null;
    target.logintGoregiterTv = null;
    target.loginTopRela = null;
    target.mIvSelPirvate = null;
    target.mLLPirate = null;
    target.mIvSelCow = null;
    target.mLLCow = null;
    target.mIvSelNormal = null;
    target.mLLNormal = null;
  }
}
