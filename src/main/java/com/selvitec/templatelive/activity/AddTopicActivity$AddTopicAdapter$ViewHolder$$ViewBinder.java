/*
 * Finds the topic label inside one inflated list row and stores it in the row holder's field,
 * failing at bind if the row layout lacks that id; unbind clears the field.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class AddTopicActivity$AddTopicAdapter$ViewHolder$$ViewBinder<T extends AddTopicActivity.AddTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mTvAdd = null;
  }
}
