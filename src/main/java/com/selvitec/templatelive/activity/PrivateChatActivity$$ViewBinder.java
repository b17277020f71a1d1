/*
 * Binds the private chat screen's views to the fields of a PrivateChatActivity and wires click
 * handling for five of them. bind walks the layout once, in a fixed sequence: it finds each view
 * by id, casts it to its field's type and stores it on the target. unbind clears those same fields
 * again. All five click listeners forward to the single target.onClick, which tells the views
 * apart by their id.
 */
package com.selvitec.templatelive.activity;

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
 * The type parameter lets the same binder fill in a PrivateChatActivity or any subclass of it,
 * since it only touches fields and onClick that such a subclass inherits.
 */
public class PrivateChatActivity$$ViewBinder<T extends PrivateChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each click listener has to be attached
    // right after its own view is found, before the variable is reassigned to the next view.
    View view;
    // findRequiredView fails with an error quoting this description when source has no view with
    // the id, so any layout missing one of these fourteen ids cannot be bound. The description
    // names the field and, where one exists, the click method.
    view = finder.findRequiredView(source, R.id.private_chat_back, "field 'mPrivateChatBack' and method 'onClick'");
    // castView checks the found view against the field's type and reports a mismatch using the
    // description, rather than failing later with a bare cast error.
    target.mPrivateChatBack = (ImageView) finder.castView(view, R.id.private_chat_back, "field 'mPrivateChatBack'");
    // The debouncing listener drops clicks that follow each other too closely, so a quick double
    // tap on back or send reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are only looked up, cast and stored; nothing else is attached
    // to them.
    view = finder.findRequiredView(source, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    target.mPrivateChatNick = (TextView) finder.castView(view, R.id.private_chat_nick, "field 'mPrivateChatNick'");
    view = finder.findRequiredView(source, R.id.private_chat_close, "field 'mPrivateChatClose'");
    target.mPrivateChatClose = (ImageView) finder.castView(view, R.id.private_chat_close, "field 'mPrivateChatClose'");
    view = finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer'");
    target.mTopContainer = (RelativeLayout) finder.castView(view, R.id.top_container, "field 'mTopContainer'");
    view = finder.findRequiredView(source, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    target.mPrivateChatListview = (ListView) finder.castView(view, R.id.private_chat_listview, "field 'mPrivateChatListview'");
    // The text input is both stored and clickable, because onClick uses taps on it to close an
    // open emoji or gift panel.
    view = finder.findRequiredView(source, R.id.private_chat_input, "field 'mPrivateChatInput' and method 'onClick'");
    target.mPrivateChatInput = (EditText) finder.castView(view, R.id.private_chat_input, "field 'mPrivateChatInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_chat_emoj, "field 'mPrivateChatEmoj' and method 'onClick'");
    target.mPrivateChatEmoj = (ImageView) finder.castView(view, R.id.private_chat_emoj, "field 'mPrivateChatEmoj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefresh, "field 'mSwiperefresh'");
    view = finder.findRequiredView(source, R.id.Container, "field 'mContainer'");
    target.mContainer = (LinearLayout) finder.castView(view, R.id.Container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.outcontainer, "field 'mOutcontainer'");
    target.mOutcontainer = (LinearLayout) finder.castView(view, R.id.outcontainer, "field 'mOutcontainer'");
    // The gift button shares the same onClick entry point; the activity chooses the action from
    // the view id.
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onClick'");
    target.mIvGift = (ImageView) finder.castView(view, R.id.iv_gift, "field 'mIvGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gift_container, "field 'mGiftContainer'");
    target.mGiftContainer = (RelativeLayout) finder.castView(view, R.id.gift_container, "field 'mGiftContainer'");
    view = finder.findRequiredView(source, R.id.private_chat_send, "field 'mPrivateChatSend' and method 'onClick'");
    target.mPrivateChatSend = (TextView) finder.castView(view, R.id.private_chat_send, "field 'mPrivateChatSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_con, "field 'mBottomCon'");
    target.mBottomCon = (RelativeLayout) finder.castView(view, R.id.bottom_con, "field 'mBottomCon'");
  }

  /**
   * unbind sets to null every one of the fourteen fields that bind assigned, so the activity stops
   * holding the views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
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
