/*
 * Connects HnSecretShareDialog's annotated view fields and click handler to the inflated layout.
 * bind looks up each view by id, casts it to the field's type, and stores it on the target. The
 * cancel and confirm buttons both forward clicks to target.onClick, which tells them apart by view
 * id. unbind clears every field it set, so the dialog stops holding the views.
 */
package com.selvitec.templatelive.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnSecretShareDialog$$ViewBinder<T extends HnSecretShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, and the quoted description
    // names the field in that error; castView then casts to the declared field type.
    view = finder.findRequiredView(source, R.id.secret_tv, "field 'mSecretTv'");
    target.mSecretTv = finder.castView(view, R.id.secret_tv, "field 'mSecretTv'");
    view = finder.findRequiredView(source, R.id.secret_lr, "field 'mSecretLr'");
    target.mSecretLr = finder.castView(view, R.id.secret_lr, "field 'mSecretLr'");
    view = finder.findRequiredView(source, R.id.secret_head_img, "field 'mSecretHeadImg'");
    target.mSecretHeadImg = finder.castView(view, R.id.secret_head_img, "field 'mSecretHeadImg'");
    view = finder.findRequiredView(source, R.id.secret_nick_tv, "field 'mSecretNickTv'");
    target.mSecretNickTv = finder.castView(view, R.id.secret_nick_tv, "field 'mSecretNickTv'");
    view = finder.findRequiredView(source, R.id.secret_rank_tv, "field 'mSecretRankTv'");
    target.mSecretRankTv = finder.castView(view, R.id.secret_rank_tv, "field 'mSecretRankTv'");
    view = finder.findRequiredView(source, R.id.secret_rank_lier, "field 'mSecretRankLier'");
    target.mSecretRankLier = finder.castView(view, R.id.secret_rank_lier, "field 'mSecretRankLier'");
    view = finder.findRequiredView(source, R.id.secret_sex_img, "field 'mSecretSexImg'");
    target.mSecretSexImg = finder.castView(view, R.id.secret_sex_img, "field 'mSecretSexImg'");
    view = finder.findRequiredView(source, R.id.secret_info_lr, "field 'mSecretInfoLr'");
    target.mSecretInfoLr = finder.castView(view, R.id.secret_info_lr, "field 'mSecretInfoLr'");
    // mSecretLine is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.secret_line, "field 'mSecretLine'");
    target.mSecretLine = view;
    view = finder.findRequiredView(source, R.id.secret_cancel_tv, "field 'mSecretCancelTv' and method 'onClick'");
    target.mSecretCancelTv = finder.castView(view, R.id.secret_cancel_tv, "field 'mSecretCancelTv'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.secret_ensure_tv, "field 'mSecretEnsureTv' and method 'onClick'");
    target.mSecretEnsureTv = finder.castView(view, R.id.secret_ensure_tv, "field 'mSecretEnsureTv'");
    // The confirm button shares the same onClick as cancel; the switch there on the view id
    // decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay attached to the views, which are not
    // touched here.
    target.mSecretTv = null;
    target.mSecretLr = null;
    target.mSecretHeadImg = null;
    target.mSecretNickTv = null;
    target.mSecretRankTv = null;
    target.mSecretRankLier = null;
    target.mSecretSexImg = null;
    target.mSecretInfoLr = null;
    target.mSecretLine = null;
    target.mSecretCancelTv = null;
    target.mSecretEnsureTv = null;
  }
}
