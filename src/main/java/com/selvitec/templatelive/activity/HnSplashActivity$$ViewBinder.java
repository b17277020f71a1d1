/*
 * Binds HnSplashActivity's root layout field to the splash_rl_root view, failing if that id is
 * absent, and nulls it on unbind so the activity stops holding the view.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnSplashActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_rl_root, "field 'mSplashRlRoot'");
    target.mSplashRlRoot = finder.castView(view, R.id.splash_rl_root, "field 'mSplashRlRoot'");
  }

  @Override
  public void unbind(T target) {
    target.mSplashRlRoot = null;
  }
}
