/*
 * Binds the topic screen's back image and topic list to the activity's fields, and forwards
 * debounced clicks on the back image to the activity's onClick. Both lookups are required, so a
 * missing id fails at bind time. unbind clears both fields.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class AddTopicActivity$$ViewBinder<T extends AddTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
    target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_topic_listview, "field 'mAdTopicListview'");
    target.mAdTopicListview = finder.castView(view, R.id.ad_topic_listview, "field 'mAdTopicListview'");
  }

  /**
   * Clears the two fields set in bind. The list's adapter and item listener are untouched.
   */
  @Override
  public void unbind(T target) {
    target.mLoginBackImg = null;
    target.mAdTopicListview = null;
  }
}
