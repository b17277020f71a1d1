/*
 * Wires the private chat layout into a PrivateChatDialog. bind looks up fourteen views by id in
 * the source, casts each to its field's type and stores it in the target. Six of them (back,
 * close, input, emoji, gift and send) also get a click listener that forwards to the target's
 * single onClick. unbind sets the same fourteen fields back to null. bind must run after the
 * layout exists and before the dialog reads any bound field; after unbind every one of those
 * fields is null.
 */
package com.selvitec.templatelive.privateLetter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * The type parameter lets the same binder fill any subclass of PrivateChatDialog, since every
 * field it touches is reached through the target.
 */
public class PrivateChatDialog$$ViewBinder<T extends PrivateChatDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the source, so a layout without this view stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.private_chat_back, "field 'mPrivateChatBack' and method 'onClick'");
    // castView converts to the field's declared type; a view of a different type under this id
    // fails here, again naming the field.
    target.mPrivateChatBack = finder.castView(view, R.id.private_chat_back, "field 'mPrivateChatBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    target.mPrivateChatNick = finder.castView(view, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    view = finder.findRequiredView(source, R.id.private_chat_close, "field 'mPrivateChatClose' and method 'onClick'");
    target.mPrivateChatClose = finder.castView(view, R.id.private_chat_close, "field 'mPrivateChatClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer'");
    target.mTopContainer = finder.castView(view, R.id.top_container, "field 'mTopContainer'");
    view = finder.findRequiredView(source, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    target.mPrivateChatListview = finder.castView(view, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    view = finder.findRequiredView(source, R.id.private_chat_input, "field 'mPrivateChatInput' and method 'onClick'");
    target.mPrivateChatInput = finder.castView(view, R.id.private_chat_input, "field 'mPrivateChatInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_emoj, "field 'mPrivateChatEmoj' and method 'onClick'");
    target.mPrivateChatEmoj = finder.castView(view, R.id.private_chat_emoj, "field 'mPrivateChatEmoj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = finder.castView(view, R.id.swiperefresh, "field 'mSwiperefresh'");
    view = finder.findRequiredView(source, R.id.Container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.Container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.outcontainer, "field 'mOutcontainer'");
    target.mOutcontainer = finder.castView(view, R.id.outcontainer, "field 'mOutcontainer'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onClick'");
    target.mIvGift = finder.castView(view, R.id.iv_gift, "field 'mIvGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gift_container, "field 'mGiftContainer'");
    target.mGiftContainer = finder.castView(view, R.id.gift_container, "field 'mGiftContainer'");
    view = finder.findRequiredView(source, R.id.private_chat_send, "field 'mPrivateChatSend' and method 'onClick'");
    target.mPrivateChatSend = finder.castView(view, R.id.private_chat_send, "field 'mPrivateChatSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_con, "field 'mBottomCon'");
    target.mBottomCon = finder.castView(view, R.id.bottom_con, "field 'mBottomCon'");
  }

  /**
   * Only the target's references are cleared; the click listeners stay attached to the views and
   * keep a reference to the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.mPrivateChatBack = null;
    target.mPrivateChatNick = null;
    target.mPrivateChatClose = null;
    target.mTopContainer = null;
    target.mPrivateChatListview = null;
    target.mPrivateChatInput = null;
    target.mPrivateChatEmoj = null;
    target.mSwiperefresh = null;
    target.mContainer = null;
    target.mOutcontainer = null;
    target.mIvGift = null;
    target.mGiftContainer = null;
    target.mPrivateChatSend = null;
    target.mBottomCon = null;
  }
}
