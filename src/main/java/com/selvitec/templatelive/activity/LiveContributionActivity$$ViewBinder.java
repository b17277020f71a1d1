/*
 * Binds the four views of a LiveContributionActivity by resource id onto its fields and puts a
 * debounced click listener on the back arrow that forwards to the activity's onClick. unbind
 * clears the same four fields.
 */
package com.selvitec.templatelive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.PagerSlidingTabStrip;

public class LiveContributionActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.LiveContributionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back arrow both fills a field and carries a click handler, so the description names
        // both for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.contri_back, "field 'mContriBack' and method 'onClick'");
        target.mContriBack = finder.castView(view, R.id.contri_back, "field 'mContriBack'");
        // Debounced: a second tap that comes before the first has been handled is dropped, so
        // finish is reached once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_rela, "field 'mTopRela'");
        target.mTopRela = finder.castView(view, R.id.top_rela, "field 'mTopRela'");
        view = finder.findRequiredView(source, R.id.contri_tab_bar, "field 'mContriTabBar'");
        target.mContriTabBar = finder.castView(view, R.id.contri_tab_bar, "field 'mContriTabBar'");
        view = finder.findRequiredView(source, R.id.contri_viewpager, "field 'mContriViewpager'");
        target.mContriViewpager = finder.castView(view, R.id.contri_viewpager, "field 'mContriViewpager'");
    }

    @Override
    public void unbind(T target
    ) {
        // After this every bound field is null, so nothing may use them as views anymore.
        target.mContriBack = null;
        target.mTopRela = null;
        target.mContriTabBar = null;
        target.mContriViewpager = null;
    }
}
