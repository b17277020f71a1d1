/*
 * Connects the profile screen's layout to HnAnchorInfoActivity. bind looks up each view the
 * activity declares by resource id, stores it in the matching field of the target, and attaches
 * click forwarders to the clickable ones; unbind sets those fields back to null. Every lookup is
 * required, so a layout missing any of these ids stops binding with an error instead of leaving a
 * null field. All eight click listeners forward to the single target.onClick, which tells the
 * sources apart by view id. bind has to run after the layout exists and before any field is read,
 * and unbind ends that period.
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
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.MyScrollView;

/**
 * The type parameter lets one binder serve HnAnchorInfoActivity or any subclass, because it only
 * assigns inherited fields and calls the inherited onClick.
 */
public class HnAnchorInfoActivity$$ViewBinder<T extends HnAnchorInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched for: each id is resolved against source, which is
   * handed in together with the target. The last argument of each lookup names the field or method
   * that needs the view. It only ends up in the error raised when the id is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than this
    // variable and receives the clicked view as its argument, so reassigning view later does not
    // redirect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    // castView converts the found View to the field's declared type, here ImageView. A layout that
    // puts a view of another type at this id fails at this step.
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // A debouncing listener suppresses repeat clicks delivered in quick succession before passing
    // one on to doClick. A fast double tap on back or follow therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick switches on its id, which is why every listener in this
        // method can share the same forwarding body.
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
    view = finder.findRequiredView(source, R.id.info_head_img, "field 'mInfoHeadImg'");
    target.mInfoHeadImg = finder.castView(view, R.id.info_head_img, "field 'mInfoHeadImg'");
    view = finder.findRequiredView(source, R.id.info_nickname_tv, "field 'mInfoNicknameTv'");
    target.mInfoNicknameTv = finder.castView(view, R.id.info_nickname_tv, "field 'mInfoNicknameTv'");
    view = finder.findRequiredView(source, R.id.room_user_rank, "field 'mRoomUserRank'");
    target.mRoomUserRank = finder.castView(view, R.id.room_user_rank, "field 'mRoomUserRank'");
    view = finder.findRequiredView(source, R.id.info_nickname_liear, "field 'mInfoNicknameLiear'");
    target.mInfoNicknameLiear = finder.castView(view, R.id.info_nickname_liear, "field 'mInfoNicknameLiear'");
    view = finder.findRequiredView(source, R.id.info_vnumber_tv, "field 'mInfoVnumberTv'");
    target.mInfoVnumberTv = finder.castView(view, R.id.info_vnumber_tv, "field 'mInfoVnumberTv'");
    view = finder.findRequiredView(source, R.id.info_intro_tv, "field 'mInfoIntroTv'");
    target.mInfoIntroTv = finder.castView(view, R.id.info_intro_tv, "field 'mInfoIntroTv'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The divider views are declared as plain View, so they are assigned directly without
    // castView.
    target.mViewLine = view;
    // The follow toggle, private message and blacklist texts are both stored in fields and wired
    // to onClick. Their description string names both uses, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.info_isfocus_tv, "field 'mInfoIsfocusTv' and method 'onClick'");
    target.mInfoIsfocusTv = finder.castView(view, R.id.info_isfocus_tv, "field 'mInfoIsfocusTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.info_private_tv, "field 'mInfoPrivateTv' and method 'onClick'");
    target.mInfoPrivateTv = finder.castView(view, R.id.info_private_tv, "field 'mInfoPrivateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.info_blacklist_tv, "field 'mInfoBlacklistTv' and method 'onClick'");
    target.mInfoBlacklistTv = finder.castView(view, R.id.info_blacklist_tv, "field 'mInfoBlacklistTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image is only stored; it gets no listener here.
    view = finder.findRequiredView(source, R.id.info_fansroom_img, "field 'mInfoFansroomImg'");
    target.mInfoFansroomImg = finder.castView(view, R.id.info_fansroom_img, "field 'mInfoFansroomImg'");
    view = finder.findRequiredView(source, R.id.view_line4, "field 'mViewLine4'");
    target.mViewLine4 = view;
    view = finder.findRequiredView(source, R.id.info_live_tv, "field 'mInfoLiveTv'");
    target.mInfoLiveTv = finder.castView(view, R.id.info_live_tv, "field 'mInfoLiveTv'");
    view = finder.findRequiredView(source, R.id.info_focus_tv, "field 'mInfoFocusTv'");
    target.mInfoFocusTv = finder.castView(view, R.id.info_focus_tv, "field 'mInfoFocusTv'");
    view = finder.findRequiredView(source, R.id.room_line, "field 'mRoomLine'");
    target.mRoomLine = view;
    view = finder.findRequiredView(source, R.id.info_fans_tv, "field 'mInfoFansTv'");
    target.mInfoFansTv = finder.castView(view, R.id.info_fans_tv, "field 'mInfoFansTv'");
    view = finder.findRequiredView(source, R.id.room_intro_rela, "field 'mRoomIntroRela'");
    target.mRoomIntroRela = finder.castView(view, R.id.room_intro_rela, "field 'mRoomIntroRela'");
    view = finder.findRequiredView(source, R.id.info_rank_tv, "field 'mInfoRankTv'");
    target.mInfoRankTv = finder.castView(view, R.id.info_rank_tv, "field 'mInfoRankTv'");
    // The three tab header rows (live, focus, fans) decide which list the activity shows. Each is
    // stored in a field and also forwards its clicks to onClick.
    view = finder.findRequiredView(source, R.id.info_live_re, "field 'mInfoLiveRe' and method 'onClick'");
    target.mInfoLiveRe = finder.castView(view, R.id.info_live_re, "field 'mInfoLiveRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_focus_re, "field 'mInfoFocusRe' and method 'onClick'");
    target.mInfoFocusRe = finder.castView(view, R.id.info_focus_re, "field 'mInfoFocusRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_fans_re, "field 'mInfoFansRe' and method 'onClick'");
    target.mInfoFansRe = finder.castView(view, R.id.info_fans_re, "field 'mInfoFansRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_live_te, "field 'mInfoLiveTe'");
    target.mInfoLiveTe = finder.castView(view, R.id.info_live_te, "field 'mInfoLiveTe'");
    view = finder.findRequiredView(source, R.id.info_focus_te, "field 'mInfoFocusTe'");
    target.mInfoFocusTe = finder.castView(view, R.id.info_focus_te, "field 'mInfoFocusTe'");
    view = finder.findRequiredView(source, R.id.info_fans_te, "field 'mInfoFansTe'");
    target.mInfoFansTe = finder.castView(view, R.id.info_fans_te, "field 'mInfoFansTe'");
    // The three RecyclerViews hold the replay, following and follower lists. The activity keeps
    // only one of them visible at a time.
    view = finder.findRequiredView(source, R.id.info_contaier_live, "field 'mInfoContaierLive'");
    target.mInfoContaierLive = finder.castView(view, R.id.info_contaier_live, "field 'mInfoContaierLive'");
    view = finder.findRequiredView(source, R.id.info_contaier_focus, "field 'mInfoContaierFocus'");
    target.mInfoContaierFocus = finder.castView(view, R.id.info_contaier_focus, "field 'mInfoContaierFocus'");
    view = finder.findRequiredView(source, R.id.info_contaier_fans, "field 'mInfoContaierFans'");
    target.mInfoContaierFans = finder.castView(view, R.id.info_contaier_fans, "field 'mInfoContaierFans'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    // The swipe layout whose bottom pull the activity uses to load further pages of the selected
    // list.
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    // This id gets a click listener only. No field receives the view, so unbind has nothing to
    // clear for it, and the activity reaches it solely through onClick.
    view = finder.findRequiredView(source, R.id.info_fans_contr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the view references by nulling all 36 bound fields, in the same order bind assigned
   * them. The click listeners set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mInfoHeadImg = null;
    target.mInfoNicknameTv = null;
    target.mRoomUserRank = null;
    target.mInfoNicknameLiear = null;
    target.mInfoVnumberTv = null;
    target.mInfoIntroTv = null;
    target.mViewLine = null;
    target.mInfoIsfocusTv = null;
    target.mViewLine2 = null;
    target.mInfoPrivateTv = null;
    target.mViewLine3 = null;
    target.mInfoBlacklistTv = null;
    target.mInfoFansroomImg = null;
    target.mViewLine4 = null;
    target.mInfoLiveTv = null;
    target.mInfoFocusTv = null;
    target.mRoomLine = null;
    target.mInfoFansTv = null;
    target.mRoomIntroRela = null;
    target.mInfoRankTv = null;
    target.mInfoLiveRe = null;
    target.mInfoFocusRe = null;
    target.mInfoFansRe = null;
    target.mInfoLiveTe = null;
    target.mInfoFocusTe = null;
    target.mInfoFansTe = null;
    target.mInfoContaierLive = null;
    target.mInfoContaierFocus = null;
    target.mInfoContaierFans = null;
    target.mScrollview = null;
    // After unbinding, a network response that arrives late finds these fields null. Many of the
    // activity's response handlers check for null before touching a view for that reason.
    target.xRefreshView = null;
  }
}
