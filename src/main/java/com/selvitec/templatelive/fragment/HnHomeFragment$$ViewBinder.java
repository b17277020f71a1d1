/*
 * ButterKnife binder for HnHomeFragment. bind looks up six views by id and stores them in the
 * fragment's fields. It also attaches a debouncing click listener to the search image and to the
 * progress entry, and each listener forwards the clicked view to target.onClick so the fragment
 * can branch on its id. The progress entry gets only the click and no field, which is why unbind
 * clears just six fields.
 */
package com.selvitec.templatelive.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.CommonTabLayout;

public class HnHomeFragment$$ViewBinder<T extends HnHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_tab_search_img, "field 'mHomeTabSearchImg' and method 'onClick'");
        target.mHomeTabSearchImg = finder.castView(view, R.id.home_tab_search_img, "field 'mHomeTabSearchImg'");
        // DebouncingOnClickListener ignores a click that follows too quickly on an earlier one, so
        // a fast double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_tab_layout, "field 'mHomeTabLayout'");
        target.mHomeTabLayout = finder.castView(view, R.id.home_tab_layout, "field 'mHomeTabLayout'");
        view = finder.findRequiredView(source, R.id.home_tab_title, "field 'mHomeTabTitle'");
        target.mHomeTabTitle = finder.castView(view, R.id.home_tab_title, "field 'mHomeTabTitle'");
        view = finder.findRequiredView(source, R.id.home_tab_line, "field 'mHomeTabLine'");
        // The field is declared as a plain View, so it is stored without a cast.
        target.mHomeTabLine = view;
        view = finder.findRequiredView(source, R.id.home_viewpager, "field 'mHomeViewpager'");
        target.mHomeViewpager = finder.castView(view, R.id.home_viewpager, "field 'mHomeViewpager'");
        view = finder.findRequiredView(source, R.id.rl_home_con, "field 'mRlHomeCon'");
        target.mRlHomeCon = finder.castView(view, R.id.rl_home_con, "field 'mRlHomeCon'");
        // The error text mentions only the method because this view is bound for its click alone.
        view = finder.findRequiredView(source, R.id.home_progress, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHomeTabSearchImg = null;
        target.mHomeTabLayout = null;
        target.mHomeTabTitle = null;
        target.mHomeTabLine = null;
        target.mHomeViewpager = null;
        target.mRlHomeCon = null;
    }
}
