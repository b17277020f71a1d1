/*
 * Connects the views of the stop-live screen to the fields of a StopLiveActivity and sends their
 * clicks to it. bind finds each view by id through the ButterKnife Finder, casts it to the field's
 * type and stores it on the target. Four of these views also get a DebouncingOnClickListener that
 * forwards to target.onClick. unbind clears the same nine fields, so bind has to run before the
 * activity reads any of them.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class StopLiveActivity$$ViewBinder<T extends StopLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in source, and castView
    // fails on a type mismatch; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.audience_num, "field 'mAudienceNum'");
    target.mAudienceNum = finder.castView(view, R.id.audience_num, "field 'mAudienceNum'");
    view = finder.findRequiredView(source, R.id.get_coin_num, "field 'mGetCoinNum'");
    target.mGetCoinNum = finder.castView(view, R.id.get_coin_num, "field 'mGetCoinNum'");
    view = finder.findRequiredView(source, R.id.to_homepage, "field 'mToHomepage' and method 'onClick'");
    target.mToHomepage = finder.castView(view, R.id.to_homepage, "field 'mToHomepage'");
    // The debouncing listener ignores clicks that come too close after one it has just handled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and count views only get a field and no listener, because the activity only writes
    // text to them.
    view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
    target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
    // The Sina button is bound as a field only. No listener is attached, so taps on it never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.share_sina_rb, "field 'mShareSinaRb'");
    target.mShareSinaRb = finder.castView(view, R.id.share_sina_rb, "field 'mShareSinaRb'");
    view = finder.findRequiredView(source, R.id.share_wechat_rb, "field 'mShareWechatRb' and method 'onClick'");
    target.mShareWechatRb = finder.castView(view, R.id.share_wechat_rb, "field 'mShareWechatRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq_rb, "field 'mShareQqRb' and method 'onClick'");
    target.mShareQqRb = finder.castView(view, R.id.share_qq_rb, "field 'mShareQqRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_friends_rb, "field 'mShareFriendsRb' and method 'onClick'");
    target.mShareFriendsRb = finder.castView(view, R.id.share_friends_rb, "field 'mShareFriendsRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views. The listeners
    // attached in bind stay on the views themselves.
    target.mAudienceNum = null;
    target.mGetCoinNum = null;
    target.mToHomepage = null;
    target.mClose = null;
    target.mLiveTitle = null;
    target.mShareSinaRb = null;
    target.mShareWechatRb = null;
    target.mShareQqRb = null;
    target.mShareFriendsRb = null;
  }
}
