/*
 * Binds the four view fields of GuardGridAdapter.ViewHolder to the views of one item. For each
 * field, bind looks up the id through the ButterKnife finder as a required view and then casts it
 * to the field's type. The description string names the field in any failure message. unbind sets
 * the same four fields back to null.
 */
package com.selvitec.templatelive.play.guard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

public class GuardGridAdapter$ViewHolder$$ViewBinder<T extends GuardGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error if the item layout has no view with this id, instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.guard_item_icon, "field 'mGuardItemIcon'");
    target.mGuardItemIcon = finder.castView(view, R.id.guard_item_icon, "field 'mGuardItemIcon'");
    view = finder.findRequiredView(source, R.id.guard_item_coin, "field 'mGuardItemCoin'");
    target.mGuardItemCoin = finder.castView(view, R.id.guard_item_coin, "field 'mGuardItemCoin'");
    view = finder.findRequiredView(source, R.id.guard_item_month, "field 'mGuardItemMonth'");
    target.mGuardItemMonth = finder.castView(view, R.id.guard_item_month, "field 'mGuardItemMonth'");
    view = finder.findRequiredView(source, R.id.ll_gf, "field 'mLlGf'");
    target.mLlGf = finder.castView(view, R.id.ll_gf, "field 'mLlGf'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the holder from holding on to item views after unbinding.
    target.mGuardItemIcon = null;
    target.mGuardItemCoin = null;
    target.mGuardItemMonth = null;
    target.mLlGf = null;
  }
}
