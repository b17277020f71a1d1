/*
 * Fills a group row's holder with the date text, income text, container and arrow image found in
 * the inflated group row, and nulls all four on unbind. The same root_content id is cast to
 * LinearLayout here but to RelativeLayout in the child holder, so each row layout must declare its
 * own matching type under that id.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class TodayBalActivity$ExpandListAdapter$GroupViewHolder$$ViewBinder<T extends com.selvitec.templatelive.activity.TodayBalActivity.ExpandListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'mTvIncome'");
    target.mTvIncome = finder.castView(view, R.id.tv_income, "field 'mTvIncome'");
    view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
    target.mRootContent = finder.castView(view, R.id.root_content, "field 'mRootContent'");
    // This arrow is the image that getGroupView switches between the up and down icons according
    // to the group's expanded state.
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvIncome = null;
    target.mRootContent = null;
    target.mIvArrow = null;
  }
}
