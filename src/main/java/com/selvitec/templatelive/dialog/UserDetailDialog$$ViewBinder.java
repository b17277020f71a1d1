/*
 * Binds UserDetailDialog's view fields to the views in its inflated layout and sends clicks on its
 * action views to the dialog's single onClick method. bind looks up each id under source through
 * the Finder, casts the view to the field's type and assigns it. For eight of the ids it also
 * installs a click listener that forwards to target.onClick, which then switches on the view id.
 * unbind clears every field it set. The dialog calls ButterKnife.bind before setData writes to any
 * field, and calls ButterKnife.unbind in onDestroyView.
 */
package com.selvitec.templatelive.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * T is bounded by UserDetailDialog, so the binder can write the package-visible fields and call
 * onClick on the dialog or on any subclass of it.
 */
public class UserDetailDialog$$ViewBinder<T extends com.selvitec.templatelive.dialog.UserDetailDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind(this, v) in onCreateDialog, and every
   * lookup is made under it. findRequiredView throws if an id is absent, using the description
   * string in its message, and castView throws if the view has a different type. The layout must
   * therefore contain all 31 ids, or binding fails before the dialog is shown.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.room_report_tv, "field 'mRoomReportTv' and method 'onClick'");
    target.mRoomReportTv = finder.castView(view, R.id.room_report_tv, "field 'mRoomReportTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // accepted. The anonymous class captures the final target, and doClick passes the clicked view
    // so onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mute (gag) and kick (klickout) buttons both send their clicks to the same onClick.
    view = finder.findRequiredView(source, R.id.gag, "field 'mGag' and method 'onClick'");
    target.mGag = finder.castView(view, R.id.gag, "field 'mGag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.klickout, "field 'mKlickout' and method 'onClick'");
    target.mKlickout = finder.castView(view, R.id.klickout, "field 'mKlickout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container that holds the mute and kick buttons gets no listener. setData only switches
    // it between visible and gone.
    view = finder.findRequiredView(source, R.id.gag_klick_con, "field 'mGagKlickCon'");
    target.mGagKlickCon = finder.castView(view, R.id.gag_klick_con, "field 'mGagKlickCon'");
    // The close image is wired like the other action views, and onClick dismisses the dialog from
    // it.
    view = finder.findRequiredView(source, R.id.room_dismiss_img, "field 'mRoomDismissImg' and method 'onClick'");
    target.mRoomDismissImg = finder.castView(view, R.id.room_dismiss_img, "field 'mRoomDismissImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anchor_head_img, "field 'mAnchorHeadImg'");
    target.mAnchorHeadImg = finder.castView(view, R.id.anchor_head_img, "field 'mAnchorHeadImg'");
    view = finder.findRequiredView(source, R.id.room_nickname_tv, "field 'mRoomNicknameTv'");
    target.mRoomNicknameTv = finder.castView(view, R.id.room_nickname_tv, "field 'mRoomNicknameTv'");
    view = finder.findRequiredView(source, R.id.level, "field 'mLevel'");
    target.mLevel = finder.castView(view, R.id.level, "field 'mLevel'");
    view = finder.findRequiredView(source, R.id.room_nickname_liear, "field 'mRoomNicknameLiear'");
    target.mRoomNicknameLiear = finder.castView(view, R.id.room_nickname_liear, "field 'mRoomNicknameLiear'");
    view = finder.findRequiredView(source, R.id.room_vnumber_tv, "field 'mRoomVnumberTv'");
    target.mRoomVnumberTv = finder.castView(view, R.id.room_vnumber_tv, "field 'mRoomVnumberTv'");
    view = finder.findRequiredView(source, R.id.room_approve_tv, "field 'mRoomApproveTv'");
    target.mRoomApproveTv = finder.castView(view, R.id.room_approve_tv, "field 'mRoomApproveTv'");
    view = finder.findRequiredView(source, R.id.room_approve_nick, "field 'mRoomApproveNick'");
    target.mRoomApproveNick = finder.castView(view, R.id.room_approve_nick, "field 'mRoomApproveNick'");
    view = finder.findRequiredView(source, R.id.room_approve_lr, "field 'mRoomApproveLr'");
    target.mRoomApproveLr = finder.castView(view, R.id.room_approve_lr, "field 'mRoomApproveLr'");
    view = finder.findRequiredView(source, R.id.room_intro_tv, "field 'mRoomIntroTv'");
    target.mRoomIntroTv = finder.castView(view, R.id.room_intro_tv, "field 'mRoomIntroTv'");
    view = finder.findRequiredView(source, R.id.room_intro_lr, "field 'mRoomIntroLr'");
    target.mRoomIntroLr = finder.castView(view, R.id.room_intro_lr, "field 'mRoomIntroLr'");
    view = finder.findRequiredView(source, R.id.room_line, "field 'mRoomLine'");
    // The divider fields are declared as plain View, so they are assigned without castView.
    target.mRoomLine = view;
    view = finder.findRequiredView(source, R.id.room_put_gift_tv, "field 'mRoomPutGiftTv'");
    target.mRoomPutGiftTv = finder.castView(view, R.id.room_put_gift_tv, "field 'mRoomPutGiftTv'");
    view = finder.findRequiredView(source, R.id.room_pull_gift_tv, "field 'mRoomPullGiftTv'");
    target.mRoomPullGiftTv = finder.castView(view, R.id.room_pull_gift_tv, "field 'mRoomPullGiftTv'");
    view = finder.findRequiredView(source, R.id.room_intro_rela, "field 'mRoomIntroRela'");
    target.mRoomIntroRela = finder.castView(view, R.id.room_intro_rela, "field 'mRoomIntroRela'");
    view = finder.findRequiredView(source, R.id.room_line1, "field 'mRoomLine1'");
    target.mRoomLine1 = view;
    view = finder.findRequiredView(source, R.id.room_focus_tv, "field 'mRoomFocusTv'");
    target.mRoomFocusTv = finder.castView(view, R.id.room_focus_tv, "field 'mRoomFocusTv'");
    view = finder.findRequiredView(source, R.id.room_fans_tv, "field 'mRoomFansTv'");
    target.mRoomFansTv = finder.castView(view, R.id.room_fans_tv, "field 'mRoomFansTv'");
    view = finder.findRequiredView(source, R.id.room_focus_rela, "field 'mRoomFocusRela'");
    target.mRoomFocusRela = finder.castView(view, R.id.room_focus_rela, "field 'mRoomFocusRela'");
    view = finder.findRequiredView(source, R.id.room_line3, "field 'mRoomLine3'");
    target.mRoomLine3 = view;
    // The follow label has a listener. Its text and colour are also rewritten later by the follow
    // and unfollow callbacks.
    view = finder.findRequiredView(source, R.id.tv_isfollowed, "field 'mTvIsfollowed' and method 'onClick'");
    target.mTvIsfollowed = finder.castView(view, R.id.tv_isfollowed, "field 'mTvIsfollowed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The guard button keeps its listener even after setData disables it.
    view = finder.findRequiredView(source, R.id.guard, "field 'mGuard' and method 'onClick'");
    target.mGuard = finder.castView(view, R.id.guard, "field 'mGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_letter, "field 'mPrivateLetter' and method 'onClick'");
    target.mPrivateLetter = finder.castView(view, R.id.private_letter, "field 'mPrivateLetter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_homepage_tv, "field 'mRoomHomepageTv' and method 'onClick'");
    target.mRoomHomepageTv = finder.castView(view, R.id.room_homepage_tv, "field 'mRoomHomepageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three containers are bound without listeners, so they act only as visibility or layout
    // targets in setData.
    view = finder.findRequiredView(source, R.id.followed_container, "field 'mFollowedContainer'");
    target.mFollowedContainer = finder.castView(view, R.id.followed_container, "field 'mFollowedContainer'");
    view = finder.findRequiredView(source, R.id.rl_top_con, "field 'mRlTopCon'");
    target.mRlTopCon = finder.castView(view, R.id.rl_top_con, "field 'mRlTopCon'");
    view = finder.findRequiredView(source, R.id.fl_bottom_con, "field 'mFlBottomCon'");
    target.mFlBottomCon = finder.castView(view, R.id.fl_bottom_con, "field 'mFlBottomCon'");
  }

  /**
   * Nulls the fields in the same order bind assigned them. The click listeners stay on the views.
   * After this runs, the dialog's fields are null, so code that touches them afterwards, such as a
   * network callback, must check for null first.
   */
  @Override public void unbind(T target) {
    target.mRoomReportTv = null;
    target.mGag = null;
    target.mKlickout = null;
    target.mGagKlickCon = null;
    target.mRoomDismissImg = null;
    target.mAnchorHeadImg = null;
    target.mRoomNicknameTv = null;
    target.mLevel = null;
    target.mRoomNicknameLiear = null;
    target.mRoomVnumberTv = null;
    target.mRoomApproveTv = null;
    target.mRoomApproveNick = null;
    target.mRoomApproveLr = null;
    target.mRoomIntroTv = null;
    target.mRoomIntroLr = null;
    target.mRoomLine = null;
    target.mRoomPutGiftTv = null;
    target.mRoomPullGiftTv = null;
    target.mRoomIntroRela = null;
    target.mRoomLine1 = null;
    target.mRoomFocusTv = null;
    target.mRoomFansTv = null;
    target.mRoomFocusRela = null;
    target.mRoomLine3 = null;
    target.mTvIsfollowed = null;
    target.mGuard = null;
    target.mPrivateLetter = null;
    target.mRoomHomepageTv = null;
    target.mFollowedContainer = null;
    target.mRlTopCon = null;
    target.mFlBottomCon = null;
  }
}
