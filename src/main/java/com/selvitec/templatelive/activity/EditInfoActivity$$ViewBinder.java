/*
 * Binds the views of an EditInfoActivity layout to the activity's fields and routes its clicks.
 * bind looks up each id under source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target. For seven of the ids it also installs a
 * DebouncingOnClickListener that forwards the click to target.onClick, which tells the views apart
 * by id. unbind nulls the same twenty-six fields. bind has to run before any of these fields is
 * read, or they are still null.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

/**
 * Typed on T extends EditInfoActivity so the same binder also fills the fields of any subclass,
 * which inherits them.
 */
public class EditInfoActivity$$ViewBinder<T extends EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each listener is attached before view is
    // reassigned, so it always lands on the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back or on a
    // row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable ids reach the same onClick, which dispatches on view.getId().
        target.onClick(p0);
      }
    });
    // The ids from here to login_top_rela and the next_* images are bound for access only and get
    // no listener.
    view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
    target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
    view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
    target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
    view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
    view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
    target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
    view = finder.findRequiredView(source, R.id.next_img, "field 'mNextImg'");
    target.mNextImg = finder.castView(view, R.id.next_img, "field 'mNextImg'");
    view = finder.findRequiredView(source, R.id.nick, "field 'mNick'");
    target.mNick = finder.castView(view, R.id.nick, "field 'mNick'");
    view = finder.findRequiredView(source, R.id.next_1, "field 'mNext1'");
    target.mNext1 = finder.castView(view, R.id.next_1, "field 'mNext1'");
    // The nick, sex, signature, position, header and age rows each get the same forwarding
    // listener; their cases in onClick decide what opens.
    view = finder.findRequiredView(source, R.id.nick_container, "field 'mNickContainer' and method 'onClick'");
    target.mNickContainer = finder.castView(view, R.id.nick_container, "field 'mNickContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_2, "field 'mNext2'");
    target.mNext2 = finder.castView(view, R.id.next_2, "field 'mNext2'");
    view = finder.findRequiredView(source, R.id.sex_container, "field 'mSexContainer' and method 'onClick'");
    target.mSexContainer = finder.castView(view, R.id.sex_container, "field 'mSexContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_3, "field 'mNext3'");
    target.mNext3 = finder.castView(view, R.id.next_3, "field 'mNext3'");
    view = finder.findRequiredView(source, R.id.signature, "field 'mSignature' and method 'onClick'");
    target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.user_name_tv, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.user_number_tv, "field 'mUserNumberTv'");
    target.mUserNumberTv = finder.castView(view, R.id.user_number_tv, "field 'mUserNumberTv'");
    view = finder.findRequiredView(source, R.id.user_sex_tv, "field 'mUserSexTv'");
    target.mUserSexTv = finder.castView(view, R.id.user_sex_tv, "field 'mUserSexTv'");
    view = finder.findRequiredView(source, R.id.user_age_tv, "field 'mUserAgeTv'");
    target.mUserAgeTv = finder.castView(view, R.id.user_age_tv, "field 'mUserAgeTv'");
    view = finder.findRequiredView(source, R.id.user_address_tv, "field 'mUserAddressTv'");
    target.mUserAddressTv = finder.castView(view, R.id.user_address_tv, "field 'mUserAddressTv'");
    view = finder.findRequiredView(source, R.id.next_4, "field 'mNext4'");
    target.mNext4 = finder.castView(view, R.id.next_4, "field 'mNext4'");
    view = finder.findRequiredView(source, R.id.edit_position_rela, "field 'mEditPositionRela' and method 'onClick'");
    target.mEditPositionRela = finder.castView(view, R.id.edit_position_rela, "field 'mEditPositionRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_header_rela, "field 'mUserHeaderRela' and method 'onClick'");
    target.mUserHeaderRela = finder.castView(view, R.id.user_header_rela, "field 'mUserHeaderRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_age_rela, "field 'mEditAgeRela' and method 'onClick'");
    target.mEditAgeRela = finder.castView(view, R.id.edit_age_rela, "field 'mEditAgeRela'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the reference is set here; the checked-change listener is attached later by the
    // activity in getInitData.
    view = finder.findRequiredView(source, R.id.tb_share_location, "field 'mTbShareLocation'");
    target.mTbShareLocation = finder.castView(view, R.id.tb_share_location, "field 'mTbShareLocation'");
    // These three layouts are the loading, error and content containers that loadView, succeedView
    // and errorView switch between.
    view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
    target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
    view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
    target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mInfoLl'");
    target.mInfoLl = finder.castView(view, R.id.ll_info, "field 'mInfoLl'");
  }

  @Override
  public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mLoginBackTv = null;
    target.mLoginTitleTv = null;
    target.mLogintGoregiterTv = null;
    target.mLoginTopRela = null;
    target.mNextImg = null;
    target.mNick = null;
    target.mNext1 = null;
    target.mNickContainer = null;
    target.mNext2 = null;
    target.mSexContainer = null;
    target.mNext3 = null;
    target.mSignature = null;
    target.mUserNameTv = null;
    target.mUserNumberTv = null;
    target.mUserSexTv = null;
    target.mUserAgeTv = null;
    target.mUserAddressTv = null;
    target.mNext4 = null;
    target.mEditPositionRela = null;
    target.mUserHeaderRela = null;
    target.mEditAgeRela = null;
    target.mTbShareLocation = null;
    target.mLoadLr = null;
    target.mErrorLr = null;
    target.mInfoLl = null;
  }
}
