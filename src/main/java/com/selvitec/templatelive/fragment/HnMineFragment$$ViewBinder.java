/*
 * Binds each view of the HnMineFragment layout to its matching field and sends taps on the
 * clickable ones to the fragment's single onClick method. bind searches source through the Finder
 * for every id, casts the result to the field's type, and for clickable views attaches a
 * DebouncingOnClickListener that forwards the tapped view to target.onClick, where the view id
 * selects the action. unbind sets the same fields back to null. bind must therefore run before the
 * fragment reads any of these fields, and when a view is added or removed, both methods and the
 * fragment's click id list have to change together.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * Generic over T extends HnMineFragment so a subclass of the fragment can reuse these bindings;
 * because the fields are assigned directly on target, none of them can be private.
 */
public class HnMineFragment$$ViewBinder<T extends HnMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each listener is attached before view is
   * reassigned; findRequiredView throws with the quoted description when an id is absent, so every
   * id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mTopBar is only looked up and assigned; it gets no click listener.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    // castView converts to the field's declared type through generics; if the layout holds a
    // different widget type for this id, the cast fails and the description names the field.
    target.mTopBar = finder.castView(view, R.id.top_bar, "field 'mTopBar'");
    // The description names both the field and onClick because this view receives a listener as
    // well as being stored.
    view = finder.findRequiredView(source, R.id.main_header_img, "field 'mMainHeaderImg' and method 'onClick'");
    target.mMainHeaderImg = finder.castView(view, R.id.main_header_img, "field 'mMainHeaderImg'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap starts the
    // target screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which tells them apart only by
        // p0.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_id_tv, "field 'mUserIdTv'");
    target.mUserIdTv = finder.castView(view, R.id.user_id_tv, "field 'mUserIdTv'");
    // Tapping the number text copies the user id to the clipboard in the fragment's handler.
    view = finder.findRequiredView(source, R.id.mine_copy_number_tv, "field 'mMineCopyNumberTv' and method 'onClick'");
    target.mMineCopyNumberTv = finder.castView(view, R.id.mine_copy_number_tv, "field 'mMineCopyNumberTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_1, "field 'mInfo1'");
    target.mInfo1 = finder.castView(view, R.id.info_1, "field 'mInfo1'");
    view = finder.findRequiredView(source, R.id.user_nick_tv, "field 'mUserNickTv'");
    target.mUserNickTv = finder.castView(view, R.id.user_nick_tv, "field 'mUserNickTv'");
    view = finder.findRequiredView(source, R.id.user_sex_img, "field 'mUserSexImg'");
    target.mUserSexImg = finder.castView(view, R.id.user_sex_img, "field 'mUserSexImg'");
    // edit_info and main_header_img share one case in onClick, so both open the same edit screen.
    view = finder.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'onClick'");
    target.mEditInfo = finder.castView(view, R.id.edit_info, "field 'mEditInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_2, "field 'mInfo2'");
    target.mInfo2 = finder.castView(view, R.id.info_2, "field 'mInfo2'");
    view = finder.findRequiredView(source, R.id.mine_signature_tv, "field 'mMineSignatureTv'");
    target.mMineSignatureTv = finder.castView(view, R.id.mine_signature_tv, "field 'mMineSignatureTv'");
    view = finder.findRequiredView(source, R.id.mine_live_count_tv, "field 'mMineLiveCountTv'");
    target.mMineLiveCountTv = finder.castView(view, R.id.mine_live_count_tv, "field 'mMineLiveCountTv'");
    // The fragment decides per tap whether this row opens playback or the authentication flow,
    // based on the loaded profile.
    view = finder.findRequiredView(source, R.id.mine_live_linear, "field 'mMineLiveLinear' and method 'onClick'");
    target.mMineLiveLinear = finder.castView(view, R.id.mine_live_linear, "field 'mMineLiveLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_focus_count_tv, "field 'mMineFocusCountTv'");
    target.mMineFocusCountTv = finder.castView(view, R.id.mine_focus_count_tv, "field 'mMineFocusCountTv'");
    // This container's action depends on the user's role at tap time: profit screen for anchors,
    // following list otherwise.
    view = finder.findRequiredView(source, R.id.following_or_profit, "field 'mFollowingOrProfit' and method 'onClick'");
    target.mFollowingOrProfit = finder.castView(view, R.id.following_or_profit, "field 'mFollowingOrProfit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recharge/account container passes the avatar path and coin value along, so it needs the
    // profile to have loaded.
    view = finder.findRequiredView(source, R.id.recharge_or_myaccount, "field 'mRechargeOrMyaccount' and method 'onClick'");
    target.mRechargeOrMyaccount = finder.castView(view, R.id.recharge_or_myaccount, "field 'mRechargeOrMyaccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mInfoContainer receives title padding in the fragment's initData, so it must be bound before
    // initData runs.
    view = finder.findRequiredView(source, R.id.info_container, "field 'mInfoContainer'");
    target.mInfoContainer = finder.castView(view, R.id.info_container, "field 'mInfoContainer'");
    view = finder.findRequiredView(source, R.id.fans_contribution, "field 'mFansContribution' and method 'onClick'");
    target.mFansContribution = finder.castView(view, R.id.fans_contribution, "field 'mFansContribution'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_myrank_rela, "field 'mMineMyrankRela' and method 'onClick'");
    target.mMineMyrankRela = finder.castView(view, R.id.mine_myrank_rela, "field 'mMineMyrankRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_myfans_rela, "field 'mMineMyfansRela' and method 'onClick'");
    target.mMineMyfansRela = finder.castView(view, R.id.mine_myfans_rela, "field 'mMineMyfansRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Hidden for anchors by the profile response, so in practice only viewers can trigger its
    // listener.
    view = finder.findRequiredView(source, R.id.authenticationorfollowing, "field 'mAuthenticationorfollowing' and method 'onClick'");
    target.mAuthenticationorfollowing = finder.castView(view, R.id.authenticationorfollowing, "field 'mAuthenticationorfollowing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The setting handler does nothing until the profile has loaded.
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onClick'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rank and authentication text views are display-only and are written by the profile
    // response.
    view = finder.findRequiredView(source, R.id.user_rank_tv, "field 'mUserRankTv'");
    target.mUserRankTv = finder.castView(view, R.id.user_rank_tv, "field 'mUserRankTv'");
    view = finder.findRequiredView(source, R.id.user_rank_lier, "field 'mUserRankLier'");
    target.mUserRankLier = finder.castView(view, R.id.user_rank_lier, "field 'mUserRankLier'");
    view = finder.findRequiredView(source, R.id.mine_live_tv, "field 'mMineLiveTv'");
    target.mMineLiveTv = finder.castView(view, R.id.mine_live_tv, "field 'mMineLiveTv'");
    view = finder.findRequiredView(source, R.id.mine_focus_tv, "field 'mMineFocusTv'");
    target.mMineFocusTv = finder.castView(view, R.id.mine_focus_tv, "field 'mMineFocusTv'");
    view = finder.findRequiredView(source, R.id.mine_money_count_tv, "field 'mMineMoneyCountTv'");
    target.mMineMoneyCountTv = finder.castView(view, R.id.mine_money_count_tv, "field 'mMineMoneyCountTv'");
    view = finder.findRequiredView(source, R.id.mine_money_tv, "field 'mMineMoneyTv'");
    target.mMineMoneyTv = finder.castView(view, R.id.mine_money_tv, "field 'mMineMoneyTv'");
    // Shown only to anchors, and it leads to the same following list that viewers reach through
    // following_or_profit.
    view = finder.findRequiredView(source, R.id.mine_myfocus_rela, "field 'mMineMyfocusRela' and method 'onClick'");
    target.mMineMyfocusRela = finder.castView(view, R.id.mine_myfocus_rela, "field 'mMineMyfocusRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Opens the system message screen for the current user id.
    view = finder.findRequiredView(source, R.id.mine_message_img, "field 'mMineMessageImg' and method 'onClick'");
    target.mMineMessageImg = finder.castView(view, R.id.mine_message_img, "field 'mMineMessageImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_authentication_tv, "field 'mUserAuthenticationTv'");
    target.mUserAuthenticationTv = finder.castView(view, R.id.user_authentication_tv, "field 'mUserAuthenticationTv'");
    view = finder.findRequiredView(source, R.id.user_authentication_lvlname, "field 'mUserAuthenticationLvlname'");
    target.mUserAuthenticationLvlname = finder.castView(view, R.id.user_authentication_lvlname, "field 'mUserAuthenticationLvlname'");
    view = finder.findRequiredView(source, R.id.user_authentication_lr, "field 'mUserAuthenticationLr'");
    target.mUserAuthenticationLr = finder.castView(view, R.id.user_authentication_lr, "field 'mUserAuthenticationLr'");
    view = finder.findRequiredView(source, R.id.mine_money_hb, "field 'mMineMoneyHb'");
    target.mMineMoneyHb = finder.castView(view, R.id.mine_money_hb, "field 'mMineMoneyHb'");
    // Visible only when the profile marks the user as an anchor; its handler passes no extras.
    view = finder.findRequiredView(source, R.id.rl_today_bal, "field 'mRlTodayBal' and method 'onClick'");
    target.mRlTodayBal = finder.castView(view, R.id.rl_today_bal, "field 'mRlTodayBal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bill row has no extras and works before the profile has loaded.
    view = finder.findRequiredView(source, R.id.rl_my_billy, "field 'mRlMyBilly' and method 'onClick'");
    target.mRlMyBilly = finder.castView(view, R.id.rl_my_billy, "field 'mRlMyBilly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the fragment stops holding views after its view is
   * torn down; the listeners are not removed and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTopBar = null;
    target.mMainHeaderImg = null;
    target.mUserIdTv = null;
    target.mMineCopyNumberTv = null;
    target.mInfo1 = null;
    target.mUserNickTv = null;
    target.mUserSexImg = null;
    target.mEditInfo = null;
    target.mInfo2 = null;
    target.mMineSignatureTv = null;
    target.mMineLiveCountTv = null;
    target.mMineLiveLinear = null;
    target.mMineFocusCountTv = null;
    target.mFollowingOrProfit = null;
    target.mRechargeOrMyaccount = null;
    target.mInfoContainer = null;
    target.mFansContribution = null;
    target.mMineMyrankRela = null;
    target.mMineMyfansRela = null;
    target.mAuthenticationorfollowing = null;
    target.mSetting = null;
    target.mUserRankTv = null;
    target.mUserRankLier = null;
    target.mMineLiveTv = null;
    target.mMineFocusTv = null;
    target.mMineMoneyCountTv = null;
    target.mMineMoneyTv = null;
    target.mMineMyfocusRela = null;
    target.mMineMessageImg = null;
    target.mUserAuthenticationTv = null;
    target.mUserAuthenticationLvlname = null;
    target.mUserAuthenticationLr = null;
    target.mMineMoneyHb = null;
    target.mRlTodayBal = null;
    target.mRlMyBilly = null;
  }
}
