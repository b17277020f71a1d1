/*
 * Connects HnTopLayerFragment's view fields to the views of its inflated layout, and sends taps on
 * some of those views to the fragment's onClick. bind looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it on target. Twelve of the
 * views also get a debouncing click listener that calls target.onClick with the tapped view, so
 * that one handler must tell them apart by the view it receives. unbind sets all forty fields back
 * to null, so the fields hold views only between a bind and the next unbind.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * The type parameter lets one binder fill HnTopLayerFragment or any subclass, because it only
 * writes fields reachable through that class.
 */
public class HnTopLayerFragment$$ViewBinder<T extends HnTopLayerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. Every lookup is required, so an id missing from the
   * layout makes findRequiredView throw, and the quoted description names the field, and the
   * method where there is one, in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener captures the final target, not view, so
    // reassigning view does not change which handler a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.room_header_img, "field 'mRoomHeaderImg' and method 'onClick'");
    // castView checks the found view against the field's declared type. A layout whose view has
    // another class fails here, with the description in the message, instead of failing later with
    // a bare ClassCastException.
    target.mRoomHeaderImg = finder.castView(view, R.id.room_header_img, "field 'mRoomHeaderImg'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any view it wraps until
    // the main thread has run the reset it posts, so a burst of taps yields one onClick call. The
    // eleven click bindings below follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which onClick can compare with the bound fields or check by id.
        target.onClick(p0);
      }
    });
    // The name, online, liner and info views are bound as fields only and get no listener, so taps
    // on them never reach onClick.
    view = finder.findRequiredView(source, R.id.room_star_name, "field 'mRoomStarName'");
    target.mRoomStarName = finder.castView(view, R.id.room_star_name, "field 'mRoomStarName'");
    view = finder.findRequiredView(source, R.id.room_star_online, "field 'mRoomStarOnline'");
    target.mRoomStarOnline = finder.castView(view, R.id.room_star_online, "field 'mRoomStarOnline'");
    view = finder.findRequiredView(source, R.id.room_star_liner, "field 'mRoomStarLiner'");
    target.mRoomStarLiner = finder.castView(view, R.id.room_star_liner, "field 'mRoomStarLiner'");
    // The description mentions the field and onClick because this id backs both.
    view = finder.findRequiredView(source, R.id.room_star_focus, "field 'mRoomStarFocus' and method 'onClick'");
    target.mRoomStarFocus = finder.castView(view, R.id.room_star_focus, "field 'mRoomStarFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_star_info, "field 'mRoomStarInfo'");
    target.mRoomStarInfo = finder.castView(view, R.id.room_star_info, "field 'mRoomStarInfo'");
    view = finder.findRequiredView(source, R.id.room_star_exit, "field 'mRoomStarExit' and method 'onClick'");
    target.mRoomStarExit = finder.castView(view, R.id.room_star_exit, "field 'mRoomStarExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The online list and the surrounding star layout are fields only; the fragment uses them
    // directly after bind.
    view = finder.findRequiredView(source, R.id.room_star_online_recy, "field 'mRoomStarOnlineRecy'");
    target.mRoomStarOnlineRecy = finder.castView(view, R.id.room_star_online_recy, "field 'mRoomStarOnlineRecy'");
    view = finder.findRequiredView(source, R.id.room_star_rela, "field 'mRoomStarRela'");
    target.mRoomStarRela = finder.castView(view, R.id.room_star_rela, "field 'mRoomStarRela'");
    view = finder.findRequiredView(source, R.id.room_top_container, "field 'mRoomTopContainer'");
    target.mRoomTopContainer = finder.castView(view, R.id.room_top_container, "field 'mRoomTopContainer'");
    // Of the message views, only message_send_tv gets a click listener; the tab view, the input
    // and the container are fields only.
    view = finder.findRequiredView(source, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    target.mMessageTalkTb = finder.castView(view, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    view = finder.findRequiredView(source, R.id.message_input_et, "field 'mMessageInput'");
    target.mMessageInput = finder.castView(view, R.id.message_input_et, "field 'mMessageInput'");
    view = finder.findRequiredView(source, R.id.message_send_tv, "field 'mMessageSendTv' and method 'onClick'");
    target.mMessageSendTv = finder.castView(view, R.id.message_send_tv, "field 'mMessageSendTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name mMessageContainer differs from its id audience_message_container. The R.id
    // decides which view is found, and the description only labels the field in errors, so a
    // renamed id must be changed in the R.id argument.
    view = finder.findRequiredView(source, R.id.audience_message_container, "field 'mMessageContainer'");
    target.mMessageContainer = finder.castView(view, R.id.audience_message_container, "field 'mMessageContainer'");
    view = finder.findRequiredView(source, R.id.periscope_star, "field 'mPeriscopeStar'");
    target.mPeriscopeStar = finder.castView(view, R.id.periscope_star, "field 'mPeriscopeStar'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'mLvMessage'");
    target.mLvMessage = finder.castView(view, R.id.lv_message, "field 'mLvMessage'");
    // The notify, share, praise, gift and chat images each get their own listener instance, all
    // routed to the same onClick.
    view = finder.findRequiredView(source, R.id.room_notifi_img, "field 'mRoomNotifiImg' and method 'onClick'");
    target.mRoomNotifiImg = finder.castView(view, R.id.room_notifi_img, "field 'mRoomNotifiImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_share_img, "field 'mRoomShareImg' and method 'onClick'");
    target.mRoomShareImg = finder.castView(view, R.id.room_share_img, "field 'mRoomShareImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_praise_img, "field 'mRoomPraiseImg' and method 'onClick'");
    target.mRoomPraiseImg = finder.castView(view, R.id.room_praise_img, "field 'mRoomPraiseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_gift_img, "field 'mRoomGiftImg' and method 'onClick'");
    target.mRoomGiftImg = finder.castView(view, R.id.room_gift_img, "field 'mRoomGiftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_chat_img, "field 'mRoomChatImg' and method 'onClick'");
    target.mRoomChatImg = finder.castView(view, R.id.room_chat_img, "field 'mRoomChatImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_con, "field 'mBottomCon'");
    target.mBottomCon = finder.castView(view, R.id.bottom_con, "field 'mBottomCon'");
    view = finder.findRequiredView(source, R.id.room_bottom_rela, "field 'mRoomBottomRela'");
    target.mRoomBottomRela = finder.castView(view, R.id.room_bottom_rela, "field 'mRoomBottomRela'");
    view = finder.findRequiredView(source, R.id.danA, "field 'mDanA'");
    target.mDanA = finder.castView(view, R.id.danA, "field 'mDanA'");
    view = finder.findRequiredView(source, R.id.danB, "field 'mDanB'");
    target.mDanB = finder.castView(view, R.id.danB, "field 'mDanB'");
    // The field mVcoin is bound from the id coin; as above, only the R.id argument affects the
    // lookup.
    view = finder.findRequiredView(source, R.id.coin, "field 'mVcoin'");
    target.mVcoin = finder.castView(view, R.id.coin, "field 'mVcoin'");
    view = finder.findRequiredView(source, R.id.roomid, "field 'mRoomid'");
    target.mRoomid = finder.castView(view, R.id.roomid, "field 'mRoomid'");
    view = finder.findRequiredView(source, R.id.gift1, "field 'mGift1'");
    target.mGift1 = finder.castView(view, R.id.gift1, "field 'mGift1'");
    view = finder.findRequiredView(source, R.id.gift2, "field 'mGift2'");
    target.mGift2 = finder.castView(view, R.id.gift2, "field 'mGift2'");
    view = finder.findRequiredView(source, R.id.giftLl, "field 'mGiftLl'");
    target.mGiftLl = finder.castView(view, R.id.giftLl, "field 'mGiftLl'");
    // vcoin_con gets the shared listener and coin above does not, so among these coin views only
    // taps on vcoin_con reach onClick.
    view = finder.findRequiredView(source, R.id.vcoin_con, "field 'mVcoinCon' and method 'onClick'");
    target.mVcoinCon = finder.castView(view, R.id.vcoin_con, "field 'mVcoinCon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.containerVG, "field 'mContainerVG'");
    target.mContainerVG = finder.castView(view, R.id.containerVG, "field 'mContainerVG'");
    view = finder.findRequiredView(source, R.id.high_level, "field 'mHighLevel'");
    target.mHighLevel = finder.castView(view, R.id.high_level, "field 'mHighLevel'");
    view = finder.findRequiredView(source, R.id.tv_unread_pri, "field 'mTvUnreadPri'");
    target.mTvUnreadPri = finder.castView(view, R.id.tv_unread_pri, "field 'mTvUnreadPri'");
    // frameView breaks the m-prefix naming but is bound the same way, and its description uses
    // that name.
    view = finder.findRequiredView(source, R.id.ani_view, "field 'frameView'");
    target.frameView = finder.castView(view, R.id.ani_view, "field 'frameView'");
    view = finder.findRequiredView(source, R.id.ll_music, "field 'mLlMusic'");
    target.mLlMusic = finder.castView(view, R.id.ll_music, "field 'mLlMusic'");
    // The win-list image and mIvGame both route to onClick, while mBottomContent between them and
    // mIvBill after them are fields only.
    view = finder.findRequiredView(source, R.id.iv_win_list, "field 'mIvWinList' and method 'onClick'");
    target.mIvWinList = finder.castView(view, R.id.iv_win_list, "field 'mIvWinList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids are spelled the same as their fields, so the R.id and the description both read
    // mBottomContent.
    view = finder.findRequiredView(source, R.id.mBottomContent, "field 'mBottomContent'");
    target.mBottomContent = finder.castView(view, R.id.mBottomContent, "field 'mBottomContent'");
    view = finder.findRequiredView(source, R.id.mIvGame, "field 'mIvGame' and method 'onClick'");
    target.mIvGame = finder.castView(view, R.id.mIvGame, "field 'mIvGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvBill is the last view bound. A new view needs both a lookup here and a matching reset in
    // unbind.
    view = finder.findRequiredView(source, R.id.mIvBill, "field 'mIvBill'");
    target.mIvBill = finder.castView(view, R.id.mIvBill, "field 'mIvBill'");
  }

  /**
   * Clears every field bound above, in the same order, so that the fragment holds no view
   * references once unbind has run.
   */
  @Override
  public void unbind(T target) {
    target.mRoomHeaderImg = null;
    target.mRoomStarName = null;
    target.mRoomStarOnline = null;
    target.mRoomStarLiner = null;
    target.mRoomStarFocus = null;
    target.mRoomStarInfo = null;
    target.mRoomStarExit = null;
    target.mRoomStarOnlineRecy = null;
    target.mRoomStarRela = null;
    target.mRoomTopContainer = null;
    target.mMessageTalkTb = null;
    target.mMessageInput = null;
    target.mMessageSendTv = null;
    target.mMessageContainer = null;
    target.mPeriscopeStar = null;
    target.mLvMessage = null;
    target.mRoomNotifiImg = null;
    target.mRoomShareImg = null;
    target.mRoomPraiseImg = null;
    target.mRoomGiftImg = null;
    target.mRoomChatImg = null;
    target.mBottomCon = null;
    target.mRoomBottomRela = null;
    target.mDanA = null;
    target.mDanB = null;
    target.mVcoin = null;
    target.mRoomid = null;
    target.mGift1 = null;
    target.mGift2 = null;
    target.mGiftLl = null;
    target.mVcoinCon = null;
    target.mContainerVG = null;
    target.mHighLevel = null;
    target.mTvUnreadPri = null;
    target.frameView = null;
    target.mLlMusic = null;
    target.mIvWinList = null;
    target.mBottomContent = null;
    target.mIvGame = null;
    target.mIvBill = null;
  }
}
