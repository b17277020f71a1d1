/*
 * Connects EditSexActivity's annotated fields to the views of its layout. It also sends clicks on
 * the back image and on both sex radio buttons to the activity's onClick. bind must finish before
 * the activity uses these fields, and unbind clears the same seven fields that bind sets.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class EditSexActivity$$ViewBinder<T extends EditSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source. A
    // layout that lacks any of these ids therefore stops binding at that point instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The debouncing listener ignores taps that come in quick succession, so a fast double tap on
    // back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    // Both radio buttons get the same listener. A tap on either one also reaches onClick, which
    // tells the views apart by their id.
    view = finder.findRequiredView(source, R.id.select_boy_rb, "field 'mSelectBoyRb' and method 'onClick'");
    target.mSelectBoyRb = finder.castView(view, R.id.select_boy_rb, "field 'mSelectBoyRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_gril_rb, "field 'mSelectGrilRb' and method 'onClick'");
    target.mSelectGrilRb = finder.castView(view, R.id.select_gril_rb, "field 'mSelectGrilRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind only sets the field references to null; the click listeners set in bind stay attached
   * to the views.
   */
  @Override public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mSelectBoyRb = null;
    target.mSelectGrilRb = null;
  }
}
