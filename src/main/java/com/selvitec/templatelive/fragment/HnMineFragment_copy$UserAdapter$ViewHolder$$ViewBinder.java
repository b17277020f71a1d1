/*
 * Binds the two views of one grid cell (an image and a text) into a UserAdapter.ViewHolder, and
 * clears them again on unbind.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnMineFragment_copy$UserAdapter$ViewHolder$$ViewBinder<T extends HnMineFragment_copy.UserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a cell layout that lacks either id fails in bind. It does not
    // leave a null field for getView to hit.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override
  public void unbind(T target) {
    target.mIvPic = null;
    target.mTvContent = null;
  }
}
