/*
 * Binds the registration screen's views to the target activity's fields and wires clicks on four
 * of them to the activity's single onClick, which tells them apart by view id. The four are the
 * back image, the code field, the register button and the get-code button. Each view is looked up
 * as required, so a layout missing one of these ids fails during bind. unbind clears all nine
 * fields but leaves the listeners set on the views.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.HnEditText;

public class HnRegisterActivity$$ViewBinder<T extends HnRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view variable is reused for each lookup, so each listener has to be attached
    // right after its own lookup and before the next lookup replaces the variable.
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.reg_phone_et, "field 'mRegPhoneEt'");
    target.mRegPhoneEt = finder.castView(view, R.id.reg_phone_et, "field 'mRegPhoneEt'");
    // The verification code field is clickable as well as editable, and its clicks go to the same
    // onClick as the buttons.
    view = finder.findRequiredView(source, R.id.reg_code_et, "field 'mRegCodeEt' and method 'onClick'");
    target.mRegCodeEt = finder.castView(view, R.id.reg_code_et, "field 'mRegCodeEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_password_et, "field 'mRegPasswordEt'");
    target.mRegPasswordEt = finder.castView(view, R.id.reg_password_et, "field 'mRegPasswordEt'");
    view = finder.findRequiredView(source, R.id.reg_longin_btn, "field 'mRegLonginBtn' and method 'onClick'");
    target.mRegLonginBtn = finder.castView(view, R.id.reg_longin_btn, "field 'mRegLonginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_code_btn, "field 'mRegCodeBtn' and method 'onClick'");
    target.mRegCodeBtn = finder.castView(view, R.id.reg_code_btn, "field 'mRegCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
  }

  /**
   * Clearing the fields lets the activity drop its views. The activity's countdown timer relies on
   * this and checks the code button field for null before each update.
   */
  @Override
  public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLogintGoregiterTv = null;
    target.mRegPhoneEt = null;
    target.mRegCodeEt = null;
    target.mRegPasswordEt = null;
    target.mRegLonginBtn = null;
    target.mRegCodeBtn = null;
    target.mLoginTitleTv = null;
    target.mLoginTopRela = null;
  }
}
