package com.selvitec.templatelive.privateLetter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class PrivateLetterDialog$$ViewBinder<T extends com.selvitec.templatelive.privateLetter.PrivateLetterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_radio, "field 'mFollowRadio'");
    target.mFollowRadio = finder.castView(view, R.id.follow_radio, "field 'mFollowRadio'");
    view = finder.findRequiredView(source, R.id.guard_radio, "field 'mGuardRadio'");
    target.mGuardRadio = finder.castView(view, R.id.guard_radio, "field 'mGuardRadio'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'mRgType'");
    target.mRgType = finder.castView(view, R.id.rg_type, "field 'mRgType'");
    view = finder.findRequiredView(source, R.id.ignore_notread, "field 'mIgnoreNotread' and method 'onClick'");
    target.mIgnoreNotread = finder.castView(view, R.id.ignore_notread, "field 'mIgnoreNotread'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.follow_viewpager, "field 'mFollowViewpager'");
    target.mFollowViewpager = finder.castView(view, R.id.follow_viewpager, "field 'mFollowViewpager'");
    view = finder.findRequiredView(source, R.id.guard_viewpager, "field 'mGuardViewpager'");
    target.mGuardViewpager = finder.castView(view, R.id.guard_viewpager, "field 'mGuardViewpager'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mFollowRadio = null;
    target.mGuardRadio = null;
    target.mRgType = null;
    target.mIgnoreNotread = null;
    target.mFollowViewpager = null;
    target.mGuardViewpager = null;
  }
}
