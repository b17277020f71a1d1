/*
 * Connects the invitation screen's layout to InvitedActivity. bind looks up each required view by
 * id, casts it into the matching activity field, and gives the cancel and enter-room views click
 * listeners that forward to the activity's onClick. unbind clears the same eight fields. A layout
 * lacking any of these ids makes bind fail instead of leaving a field null.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

public class InvitedActivity$$ViewBinder<T extends InvitedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the error raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.anchor_desc, "field 'mAnchorDesc'");
    target.mAnchorDesc = finder.castView(view, R.id.anchor_desc, "field 'mAnchorDesc'");
    view = finder.findRequiredView(source, R.id.anchor_head, "field 'mAnchorHead'");
    target.mAnchorHead = finder.castView(view, R.id.anchor_head, "field 'mAnchorHead'");
    view = finder.findRequiredView(source, R.id.anchor_title, "field 'mAnchorTitle'");
    target.mAnchorTitle = finder.castView(view, R.id.anchor_title, "field 'mAnchorTitle'");
    view = finder.findRequiredView(source, R.id.anchor_lv, "field 'mAnchorLv'");
    target.mAnchorLv = finder.castView(view, R.id.anchor_lv, "field 'mAnchorLv'");
    view = finder.findRequiredView(source, R.id.user_rank_lier, "field 'mUserRankLier'");
    target.mUserRankLier = finder.castView(view, R.id.user_rank_lier, "field 'mUserRankLier'");
    view = finder.findRequiredView(source, R.id.anchor_sex, "field 'mAnchorSex'");
    target.mAnchorSex = finder.castView(view, R.id.anchor_sex, "field 'mAnchorSex'");
    view = finder.findRequiredView(source, R.id.invite_cancel, "field 'mInviteCancel' and method 'onClick'");
    target.mInviteCancel = finder.castView(view, R.id.invite_cancel, "field 'mInviteCancel'");
    // Both buttons share one onClick, which tells them apart by view id. The debouncing wrapper
    // drops further clicks until the main thread has handled the first, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_enterroom, "field 'mInviteEnterroom' and method 'onClick'");
    target.mInviteEnterroom = finder.castView(view, R.id.invite_enterroom, "field 'mInviteEnterroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners set in bind
    // stay on the views themselves.
    target.mAnchorDesc = null;
    target.mAnchorHead = null;
    target.mAnchorTitle = null;
    target.mAnchorLv = null;
    target.mUserRankLier = null;
    target.mAnchorSex = null;
    target.mInviteCancel = null;
    target.mInviteEnterroom = null;
  }
}
