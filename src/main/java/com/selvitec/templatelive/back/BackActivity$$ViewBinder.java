/*
 * Connects BackActivity's view fields to the views of its layout and routes taps on six of them to
 * the activity's single onClick. bind looks each view up by ID, casts it to the field's type and
 * stores it, attaching a debouncing click listener wherever a click target is declared; unbind
 * sets the same fields back to null. bind has to run after the layout is set and before the
 * activity reads any of these fields, and after unbind none of them may be read.
 */
package com.selvitec.templatelive.back;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * Binds each field to its view by ID, and the click targets to onClick, as ButterKnife's
 * processor writes it (the first commit lacked this screen's binder, so none of its views were
 * bound).
 */
public class BackActivity$$ViewBinder<T extends com.selvitec.templatelive.back.BackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and after each click target it also carries the
    // listener setup.
    View view;
    // findRequiredView fails with an error that quotes this text when the layout has no view with
    // this ID, so every ID here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.VideoView, "field 'mVideoView'");
    // castView casts to the field's declared type and fails with the same text if the view is of
    // another type, so changing a view's type in the layout means changing the field as well.
    target.mVideoView = finder.castView(view, R.id.VideoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.ll_music, "field 'mLlMusic'");
    target.mLlMusic = finder.castView(view, R.id.ll_music, "field 'mLlMusic'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'mLvMessage'");
    target.mLvMessage = finder.castView(view, R.id.lv_message, "field 'mLvMessage'");
    view = finder.findRequiredView(source, R.id.gift1, "field 'mGift1'");
    target.mGift1 = finder.castView(view, R.id.gift1, "field 'mGift1'");
    view = finder.findRequiredView(source, R.id.gift2, "field 'mGift2'");
    target.mGift2 = finder.castView(view, R.id.gift2, "field 'mGift2'");
    view = finder.findRequiredView(source, R.id.giftLl, "field 'mGiftLl'");
    target.mGiftLl = finder.castView(view, R.id.giftLl, "field 'mGiftLl'");
    view = finder.findRequiredView(source, R.id.ani_view, "field 'mAniView'");
    target.mAniView = finder.castView(view, R.id.ani_view, "field 'mAniView'");
    view = finder.findRequiredView(source, R.id.msg_controller, "field 'mMsgController'");
    target.mMsgController = finder.castView(view, R.id.msg_controller, "field 'mMsgController'");
    view = finder.findRequiredView(source, R.id.synch_view, "field 'mSynchView'");
    target.mSynchView = finder.castView(view, R.id.synch_view, "field 'mSynchView'");
    // The description names both the field and onClick, so a missing close_back view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.close_back, "field 'mCloseBack' and method 'onClick'");
    target.mCloseBack = finder.castView(view, R.id.close_back, "field 'mCloseBack'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same onClick with the tapped view, so onClick must tell
        // them apart by the view's ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_star_online_recy, "field 'mRoomStarOnlineRecy'");
    target.mRoomStarOnlineRecy = finder.castView(view, R.id.room_star_online_recy, "field 'mRoomStarOnlineRecy'");
    view = finder.findRequiredView(source, R.id.room_star_online, "field 'mRoomStarOnline'");
    target.mRoomStarOnline = finder.castView(view, R.id.room_star_online, "field 'mRoomStarOnline'");
    view = finder.findRequiredView(source, R.id.room_star_name, "field 'mRoomStarName'");
    target.mRoomStarName = finder.castView(view, R.id.room_star_name, "field 'mRoomStarName'");
    // Second click target, wired exactly like close_back; room_star_exit, vcoin_con,
    // room_share_img and room_gift_img follow the same way.
    view = finder.findRequiredView(source, R.id.room_star_focus, "field 'mRoomStarFocus' and method 'onClick'");
    target.mRoomStarFocus = finder.castView(view, R.id.room_star_focus, "field 'mRoomStarFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_star_liner, "field 'mRoomStarLiner'");
    target.mRoomStarLiner = finder.castView(view, R.id.room_star_liner, "field 'mRoomStarLiner'");
    view = finder.findRequiredView(source, R.id.room_star_rela, "field 'mRoomStarRela'");
    target.mRoomStarRela = finder.castView(view, R.id.room_star_rela, "field 'mRoomStarRela'");
    view = finder.findRequiredView(source, R.id.room_star_exit, "field 'mRoomStarExit' and method 'onClick'");
    target.mRoomStarExit = finder.castView(view, R.id.room_star_exit, "field 'mRoomStarExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to vcoin_con the views are bound as fields only, with no listener.
    view = finder.findRequiredView(source, R.id.roomid, "field 'mRoomid'");
    target.mRoomid = finder.castView(view, R.id.roomid, "field 'mRoomid'");
    view = finder.findRequiredView(source, R.id.coin, "field 'mDotCoin'");
    target.mDotCoin = finder.castView(view, R.id.coin, "field 'mDotCoin'");
    view = finder.findRequiredView(source, R.id.close_live, "field 'mCloseLive'");
    // close_live gets no listener in this binder.
    target.mCloseLive = finder.castView(view, R.id.close_live, "field 'mCloseLive'");
    view = finder.findRequiredView(source, R.id.room_header_img, "field 'mRoomHeaderImg'");
    target.mRoomHeaderImg = finder.castView(view, R.id.room_header_img, "field 'mRoomHeaderImg'");
    view = finder.findRequiredView(source, R.id.room_star_info, "field 'mRoomStarInfo'");
    target.mRoomStarInfo = finder.castView(view, R.id.room_star_info, "field 'mRoomStarInfo'");
    view = finder.findRequiredView(source, R.id.vcoin_con, "field 'mVcoinCon' and method 'onClick'");
    target.mVcoinCon = finder.castView(view, R.id.vcoin_con, "field 'mVcoinCon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_top_container, "field 'mRoomTopContainer'");
    target.mRoomTopContainer = finder.castView(view, R.id.room_top_container, "field 'mRoomTopContainer'");
    view = finder.findRequiredView(source, R.id.message_input_et, "field 'mMessageInput'");
    // The message input, talk toggle and send button are only bound here; their listeners are not
    // set in this binder.
    target.mMessageInput = finder.castView(view, R.id.message_input_et, "field 'mMessageInput'");
    view = finder.findRequiredView(source, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    target.mMessageTalkTb = finder.castView(view, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    view = finder.findRequiredView(source, R.id.message_send_tv, "field 'mMessageSendTv'");
    target.mMessageSendTv = finder.castView(view, R.id.message_send_tv, "field 'mMessageSendTv'");
    view = finder.findRequiredView(source, R.id.audience_message_container, "field 'mMessageContainer'");
    target.mMessageContainer = finder.castView(view, R.id.audience_message_container, "field 'mMessageContainer'");
    view = finder.findRequiredView(source, R.id.bottom_con, "field 'mBottomCon'");
    target.mBottomCon = finder.castView(view, R.id.bottom_con, "field 'mBottomCon'");
    view = finder.findRequiredView(source, R.id.room_bottom_rela, "field 'mRoomBottomRela'");
    target.mRoomBottomRela = finder.castView(view, R.id.room_bottom_rela, "field 'mRoomBottomRela'");
    // The last two click targets, wired like the ones above.
    view = finder.findRequiredView(source, R.id.room_share_img, "field 'mRoomShareImg' and method 'onClick'");
    target.mRoomShareImg = finder.castView(view, R.id.room_share_img, "field 'mRoomShareImg'");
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
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them. A field added to bind needs a matching
    // line here, or the activity keeps holding that view.
    target.mVideoView = null;
    target.mLlMusic = null;
    target.mLvMessage = null;
    target.mGift1 = null;
    target.mGift2 = null;
    target.mGiftLl = null;
    target.mAniView = null;
    target.mMsgController = null;
    target.mSynchView = null;
    target.mCloseBack = null;
    target.mRoomStarOnlineRecy = null;
    target.mRoomStarOnline = null;
    target.mRoomStarName = null;
    target.mRoomStarFocus = null;
    target.mRoomStarLiner = null;
    target.mRoomStarRela = null;
    target.mRoomStarExit = null;
    target.mRoomid = null;
    target.mDotCoin = null;
    target.mCloseLive = null;
    target.mRoomHeaderImg = null;
    target.mRoomStarInfo = null;
    target.mVcoinCon = null;
    target.mRoomTopContainer = null;
    target.mMessageInput = null;
    target.mMessageTalkTb = null;
    target.mMessageSendTv = null;
    target.mMessageContainer = null;
    target.mBottomCon = null;
    target.mRoomBottomRela = null;
    target.mRoomShareImg = null;
    // After this line none of the bound fields points at a view, so code that runs later must not
    // use them without a null check.
    target.mRoomGiftImg = null;
  }
}
