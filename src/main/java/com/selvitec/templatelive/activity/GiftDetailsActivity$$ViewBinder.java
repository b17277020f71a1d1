/*
 * Connects a GiftDetailsActivity to its layout: bind looks up the web view, the progress bar and
 * the back button by id, stores the first two in the activity's fields and sends back-button
 * clicks to its onClick, while unbind clears the two fields so the activity stops holding those
 * views.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class GiftDetailsActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.GiftDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted text names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.wv_gift_introduce, "field 'mWvIntro'");
    target.mWvIntro = finder.castView(view, R.id.wv_gift_introduce, "field 'mWvIntro'");
    view = finder.findRequiredView(source, R.id.pb_recharge, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb_recharge, "field 'pb'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWvIntro = null;
    target.pb = null;
  }
}
