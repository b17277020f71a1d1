/*
 * ButterKnife binder for HnAudienceInfoFragment: bind looks up the view pager and root layout by
 * id in the source, casts them and assigns them to the fragment's fields, and unbind sets both
 * back to null.
 */
package com.selvitec.templatelive.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnAudienceInfoFragment$$ViewBinder<T extends HnAudienceInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, with the description string naming the
        // field in the message.
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = (RelativeLayout) finder.castView(view, R.id.root_view, "field 'mRootView'");
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mRootView = null;
    }
}
