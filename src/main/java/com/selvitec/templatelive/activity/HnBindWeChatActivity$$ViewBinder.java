/*
 * Connects HnBindWeChatActivity's annotated view fields to views found by id in a source, and
 * sends clicks on three of them to the activity's onClick. bind looks up each view, casts it to
 * the field's type and stores it on the target. unbind later sets the same nine fields back to
 * null. bind must run before the activity uses any of these fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnWebViewWithProgress;

public class HnBindWeChatActivity$$ViewBinder<T extends HnBindWeChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: findRequiredView fails with this description string when the id is
    // missing. A layout without any of these ids therefore breaks binding rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // The back image, back text and bind text each get a DebouncingOnClickListener, which drops
    // clicks that come in quick succession, so a double tap does not start two actions. All three
    // call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv' and method 'onClick'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView casts the found view to the field's declared type. A view of another class at that
    // id fails with the field description.
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.bind_wechat_tv, "field 'mBindWechatTv' and method 'onClick'");
    target.mBindWechatTv = finder.castView(view, R.id.bind_wechat_tv, "field 'mBindWechatTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_wechat_lr, "field 'mBindWechatLr'");
    target.mBindWechatLr = finder.castView(view, R.id.bind_wechat_lr, "field 'mBindWechatLr'");
    view = finder.findRequiredView(source, R.id.bind_webview, "field 'mBindWebview'");
    target.mBindWebview = finder.castView(view, R.id.bind_webview, "field 'mBindWebview'");
    view = finder.findRequiredView(source, R.id.bind_wv_lr, "field 'mBindWvLr'");
    target.mBindWvLr = finder.castView(view, R.id.bind_wv_lr, "field 'mBindWvLr'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind set, in the same order. The click listeners attached in bind are
    // not removed here.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mBindWechatTv = null;
    target.mBindWechatLr = null;
    target.mBindWebview = null;
    target.mBindWvLr = null;
  }
}
