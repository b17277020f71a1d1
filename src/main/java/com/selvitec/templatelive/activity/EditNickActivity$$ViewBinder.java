/*
 * Wires an EditNickActivity to its layout: bind finds each required view in source by id, casts it
 * to the target field's type and assigns it. It also adds a debouncing click listener that
 * forwards to target.onClick on the back image, the header's right-hand text and the delete image.
 * unbind sets all seven fields back to null.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.ContainsEmojiEditText;

public class EditNickActivity$$ViewBinder<T extends EditNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    // On this screen the header's right-hand text is the save action, reached through onClick's
    // logint_goregiter_tv case.
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv' and method 'onClick'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    // The cast targets ContainsEmojiEditText, so nick_name_et must be that widget type in the
    // layout or binding fails here.
    view = finder.findRequiredView(source, R.id.nick_name_et, "field 'mNickNameEt'");
    target.mNickNameEt = finder.castView(view, R.id.nick_name_et, "field 'mNickNameEt'");
    view = finder.findRequiredView(source, R.id.nick_delete_img, "field 'mNickDeleteImg' and method 'onClick'");
    target.mNickDeleteImg = finder.castView(view, R.id.nick_delete_img, "field 'mNickDeleteImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // onClick reads mNickNameEt before switching on the id, so it must not run after this clears
    // the field.
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mNickNameEt = null;
    target.mNickDeleteImg = null;
  }
}
