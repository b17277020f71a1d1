/*
 * Binds the live, info and root frames of HnAudienceActivity by resource id through the
 * ButterKnife ViewBinder interface; bind fails if any of the three ids is missing from the layout,
 * and unbind sets all three fields back to null.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnAudienceActivity$$ViewBinder<T extends HnAudienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_frame, "field 'mLiveFrame'");
    target.mLiveFrame = finder.castView(view, R.id.live_frame, "field 'mLiveFrame'");
    view = finder.findRequiredView(source, R.id.info_frame, "field 'mInfoFrame'");
    target.mInfoFrame = finder.castView(view, R.id.info_frame, "field 'mInfoFrame'");
    view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
    target.mRootContent = finder.castView(view, R.id.root_content, "field 'mRootContent'");
  }

  @Override
  public void unbind(T target) {
    target.mLiveFrame = null;
    target.mInfoFrame = null;
    target.mRootContent = null;
  }
}
