/*
 * Looks up each required view of the progress search screen in the given source, casts it, and
 * stores it in the matching field of the target activity, then routes clicks on the back icon to
 * the activity's onClick. bind must run before any of those fields are used. unbind clears the
 * same nine fields so the activity no longer holds its views, which is why the activity's network
 * callbacks check a view field for null before touching the screen.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnEditText;

public class HnProgressSearchActivity$$ViewBinder<T extends HnProgressSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a renamed id breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.lv_progress_search, "field 'mLvProgressSearch'");
    target.mLvProgressSearch = finder.castView(view, R.id.lv_progress_search, "field 'mLvProgressSearch'");
    view = finder.findRequiredView(source, R.id.ll_progress_result1, "field 'mLlProgressResult1'");
    target.mLlProgressResult1 = finder.castView(view, R.id.ll_progress_result1, "field 'mLlProgressResult1'");
    view = finder.findRequiredView(source, R.id.et_gift_name, "field 'mEtGiftName'");
    target.mEtGiftName = finder.castView(view, R.id.et_gift_name, "field 'mEtGiftName'");
    view = finder.findRequiredView(source, R.id.ll_progress_result2, "field 'mLlProgressResult2'");
    target.mLlProgressResult2 = finder.castView(view, R.id.ll_progress_result2, "field 'mLlProgressResult2'");
    view = finder.findRequiredView(source, R.id.lv_progress_search_result, "field 'mLvSearchResult'");
    target.mLvSearchResult = finder.castView(view, R.id.lv_progress_search_result, "field 'mLvSearchResult'");
    view = finder.findRequiredView(source, R.id.fi_progress_img, "field 'mFiProgressImg'");
    target.mFiProgressImg = finder.castView(view, R.id.fi_progress_img, "field 'mFiProgressImg'");
    view = finder.findRequiredView(source, R.id.tv_gift_info, "field 'mTvGiftInfo'");
    target.mTvGiftInfo = finder.castView(view, R.id.tv_gift_info, "field 'mTvGiftInfo'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'mTvCoin'");
    target.mTvCoin = finder.castView(view, R.id.tv_coin, "field 'mTvCoin'");
    view = finder.findRequiredView(source, R.id.tv_dot, "field 'mTvDot'");
    target.mTvDot = finder.castView(view, R.id.tv_dot, "field 'mTvDot'");
    // The back icon gets only a click handler and no field, so unbind has nothing to clear for it;
    // the debouncing listener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLvProgressSearch = null;
    target.mLlProgressResult1 = null;
    target.mEtGiftName = null;
    target.mLlProgressResult2 = null;
    target.mLvSearchResult = null;
    target.mFiProgressImg = null;
    target.mTvGiftInfo = null;
    target.mTvCoin = null;
    target.mTvDot = null;
  }
}
