/*
 * Connects the gift-progress screen's views to its activity. bind finds each required view by id
 * in source and stores it into target's field. Taps on the back button and both radio buttons go
 * through a DebouncingOnClickListener to target.onClick. unbind clears the five fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnGiftProgressActivity$$ViewBinder<T extends HnGiftProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // every id used here.
    view = finder.findRequiredView(source, R.id.gift_progress_back, "field 'mGiftProgressBack' and method 'onClick'");
    target.mGiftProgressBack = finder.castView(view, R.id.gift_progress_back, "field 'mGiftProgressBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons get a click listener here while the activity also listens on their group,
    // so one tap can reach both onClick and onCheckedChanged.
    view = finder.findRequiredView(source, R.id.rb_gift_progress, "field 'mRbGiftProgress' and method 'onClick'");
    target.mRbGiftProgress = finder.castView(view, R.id.rb_gift_progress, "field 'mRbGiftProgress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_lucky_rank, "field 'mRbLuckyRank' and method 'onClick'");
    target.mRbLuckyRank = finder.castView(view, R.id.rb_lucky_rank, "field 'mRbLuckyRank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the radio group are bound as fields only; their listeners are attached in the
    // activity's setListener.
    view = finder.findRequiredView(source, R.id.gift_viewpager, "field 'mGiftViewpager'");
    target.mGiftViewpager = finder.castView(view, R.id.gift_viewpager, "field 'mGiftViewpager'");
    view = finder.findRequiredView(source, R.id.rg_porgress, "field 'mRgPorgress'");
    target.mRgPorgress = finder.castView(view, R.id.rg_porgress, "field 'mRgPorgress'");
  }

  /**
   * Clears every field bind set, leaving them null.
   */
  @Override public void unbind(T target) {
    target.mGiftProgressBack = null;
    target.mRbGiftProgress = null;
    target.mRbLuckyRank = null;
    target.mGiftViewpager = null;
    target.mRgPorgress = null;
  }
}
