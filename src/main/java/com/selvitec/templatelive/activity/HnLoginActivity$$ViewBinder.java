/*
 * Connects HnLoginActivity's four login-option layouts to its fields and forwards taps on the
 * phone, WeChat and QQ options to its onClick. Each view is required and cast to its field's type.
 * ll_weibo is only assigned and gets no click listener. unbind clears all four fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnLoginActivity$$ViewBinder<T extends HnLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ll_phone_con in source makes findRequiredView fail with a message naming this
    // field and method.
    view = finder.findRequiredView(source, R.id.ll_phone_con, "field 'mLlPhoneCon' and method 'onClick'");
    target.mLlPhoneCon = finder.castView(view, R.id.ll_phone_con, "field 'mLlPhoneCon'");
    // Taps are debounced before reaching target.onClick, so a quick repeat tap does not start a
    // second login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onClick'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onClick'");
    target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weibo, "field 'mLlWeibo'");
    target.mLlWeibo = finder.castView(view, R.id.ll_weibo, "field 'mLlWeibo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the bound views.
    target.mLlPhoneCon = null;
    target.mLlWeixin = null;
    target.mLlQq = null;
    target.mLlWeibo = null;
  }
}
