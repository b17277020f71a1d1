/*
 * Fills a child row's holder with the gift text view, the balance text view and the row container
 * found in the inflated child row, and nulls all three on unbind. root_content is cast here to the
 * holder's RelativeLayout type, so the child row layout must use that type under this id.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class TodayBalActivity$ExpandListAdapter$ChildViewHolder$$ViewBinder<T extends com.selvitec.templatelive.activity.TodayBalActivity.ExpandListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gift_nick, "field 'mTvGiftNick'");
    target.mTvGiftNick = finder.castView(view, R.id.tv_gift_nick, "field 'mTvGiftNick'");
    view = finder.findRequiredView(source, R.id.tv_gift_bal, "field 'mTvGiftBal'");
    target.mTvGiftBal = finder.castView(view, R.id.tv_gift_bal, "field 'mTvGiftBal'");
    view = finder.findRequiredView(source, R.id.root_content, "field 'mRootContent'");
    target.mRootContent = finder.castView(view, R.id.root_content, "field 'mRootContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTvGiftNick = null;
    target.mTvGiftBal = null;
    target.mRootContent = null;
  }
}
