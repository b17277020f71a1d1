/*
 * Binds AnchorActivity's three required FrameLayouts by id through ButterKnife. It fails with the
 * quoted field name if a view is missing or is not a FrameLayout. unbind nulls the same three
 * fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class AnchorActivity$$ViewBinder<T extends AnchorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_frame, "field 'mLiveFrame'");
    target.mLiveFrame = (FrameLayout) finder.castView(view, R.id.live_frame, "field 'mLiveFrame'");
    view = finder.findRequiredView(source, R.id.info_frame, "field 'mInfoFrame'");
    target.mInfoFrame = (FrameLayout) finder.castView(view, R.id.info_frame, "field 'mInfoFrame'");
    view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
    target.mRootContent = (FrameLayout) finder.castView(view, R.id.root_content, "field 'mRootContent'");
  }

  /**
   * Clears the references so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLiveFrame = null;
    target.mInfoFrame = null;
    target.mRootContent = null;
  }
}
