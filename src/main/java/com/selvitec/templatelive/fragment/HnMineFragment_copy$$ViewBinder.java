/*
 * Connects the profile fragment to its layout by looking up eleven required views in the given
 * source, casting each into the matching fragment field, and routing clicks on five views to the
 * fragment's single onClick(View). bind must run before the fragment reads any of these fields.
 * unbind clears the same eleven fields, so the views can be released while the fragment object
 * lives on.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

/**
 * The type parameter lets this binder serve HnMineFragment_copy or any subclass of it, because it
 * only touches fields and the method declared on that class.
 */
public class HnMineFragment_copy$$ViewBinder<T extends HnMineFragment_copy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The quoted text only
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.ll_topcontainer, "field 'mLlTopContainer'");
    target.mLlTopContainer = finder.castView(view, R.id.ll_topcontainer, "field 'mLlTopContainer'");
    // The same view lookup feeds both the field assignment and the click listener below. That is
    // why the description names both the field and onClick.
    view = finder.findRequiredView(source, R.id.iv_user_setting, "field 'mIvUserSetting' and method 'onClick'");
    target.mIvUserSetting = finder.castView(view, R.id.iv_user_setting, "field 'mIvUserSetting'");
    // Each listener is a ButterKnife debounced click listener that forwards the clicked view to
    // target.onClick. The fragment then tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fiv_user_avatar, "field 'mFivUserAvatar' and method 'onClick'");
    target.mFivUserAvatar = finder.castView(view, R.id.fiv_user_avatar, "field 'mFivUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'mTvUserNick'");
    target.mTvUserNick = finder.castView(view, R.id.tv_user_nick, "field 'mTvUserNick'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
    view = finder.findRequiredView(source, R.id.iv_user_sex, "field 'mIvUserSex'");
    target.mIvUserSex = finder.castView(view, R.id.iv_user_sex, "field 'mIvUserSex'");
    // The tv_join_rec view is stored in the field named mTvUserFansRank. Its clicks go to onClick,
    // which handles that id.
    view = finder.findRequiredView(source, R.id.tv_join_rec, "field 'mTvUserFansRank' and method 'onClick'");
    target.mTvUserFansRank = finder.castView(view, R.id.tv_join_rec, "field 'mTvUserFansRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grid_user_con, "field 'mGridUserCon'");
    target.mGridUserCon = finder.castView(view, R.id.grid_user_con, "field 'mGridUserCon'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'mTvUserId'");
    target.mTvUserId = finder.castView(view, R.id.tv_user_id, "field 'mTvUserId'");
    view = finder.findRequiredView(source, R.id.tv_user_auth, "field 'mTvUserAuth'");
    target.mTvUserAuth = finder.castView(view, R.id.tv_user_auth, "field 'mTvUserAuth'");
    // tv_win_rec has a click handler but no field, so it is looked up only to attach the listener.
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_win_rec, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here. The listeners stay attached to the views, and they go away with
    // the views themselves.
    target.mLlTopContainer = null;
    target.mIvUserSetting = null;
    target.mIvMessage = null;
    target.mFivUserAvatar = null;
    target.mTvUserNick = null;
    target.mTvUserLevel = null;
    target.mIvUserSex = null;
    target.mTvUserFansRank = null;
    target.mGridUserCon = null;
    target.mTvUserId = null;
    target.mTvUserAuth = null;
  }
}
