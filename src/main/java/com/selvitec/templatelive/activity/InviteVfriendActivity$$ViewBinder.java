/*
 * Connects InviteVfriendActivity's back image, confirm text, tab strip and view pager to their
 * views by resource id, and later clears those four fields. The back and confirm views both send
 * their clicks to the target's onClick through a listener that drops a click coming right after
 * another one. A missing view makes bind fail, and the error message names the field that could
 * not be bound.
 */
package com.selvitec.templatelive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.PagerSlidingTabStrip;

public class InviteVfriendActivity$$ViewBinder<T extends InviteVfriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_back, "field 'mInviteBack' and method 'onClick'");
    target.mInviteBack = finder.castView(view, R.id.invite_back, "field 'mInviteBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm text gets its own listener, but the call goes to the same onClick, which uses
    // the view id to tell the two apart.
    view = finder.findRequiredView(source, R.id.invite_ensure, "field 'mInviteEnsure' and method 'onClick'");
    target.mInviteEnsure = finder.castView(view, R.id.invite_ensure, "field 'mInviteEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_tab_bar, "field 'mInviteTabBar'");
    target.mInviteTabBar = finder.castView(view, R.id.invite_tab_bar, "field 'mInviteTabBar'");
    view = finder.findRequiredView(source, R.id.invite_viewpager, "field 'mInviteViewpager'");
    target.mInviteViewpager = finder.castView(view, R.id.invite_viewpager, "field 'mInviteViewpager'");
  }

  /**
   * unbind sets only the four field references to null and leaves the click listeners on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mInviteBack = null;
    target.mInviteEnsure = null;
    target.mInviteTabBar = null;
    target.mInviteViewpager = null;
  }
}
