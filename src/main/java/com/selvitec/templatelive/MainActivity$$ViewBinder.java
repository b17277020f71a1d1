/*
 * Binds MainActivity's layout views to its fields by resource id and wires the three tab frames to
 * its onClick handler. bind must run after the layout is in place, since each lookup is required
 * and fails when a view is missing; unbind clears every field that bind set.
 */
package com.selvitec.templatelive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is fetched by id and then cast to the field's type; the quoted text names the
     * field in the error raised when the view is absent or of the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mContentLayout = (LinearLayout) finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
        view = (View) finder.findRequiredView(source, R.id.main_home_fram, "field 'mMainHomeFram' and method 'onClick'");
        target.mMainHomeFram = (FrameLayout) finder.castView(view, R.id.main_home_fram, "field 'mMainHomeFram'");
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap reaches onClick once; all three tabs share one target method, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.main_me_fram, "field 'mMainMeFram' and method 'onClick'");
        target.mMainMeFram = (FrameLayout) finder.castView(view, R.id.main_me_fram, "field 'mMainMeFram'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.main_live_fram, "field 'mMainLiveFram' and method 'onClick'");
        target.mMainLiveFram = (FrameLayout) finder.castView(view, R.id.main_live_fram, "field 'mMainLiveFram'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bottom bar frame and the three icons are bound without click handlers.
        view = (View) finder.findRequiredView(source, R.id.mian_bottom_fram, "field 'mMianBottomFram'");
        target.mMianBottomFram = (FrameLayout) finder.castView(view, R.id.mian_bottom_fram, "field 'mMianBottomFram'");
        view = (View) finder.findRequiredView(source, R.id.main_home_img, "field 'mMainHomeImg'");
        target.mMainHomeImg = (ImageView) finder.castView(view, R.id.main_home_img, "field 'mMainHomeImg'");
        view = (View) finder.findRequiredView(source, R.id.main_me_img, "field 'mMainMeImg'");
        target.mMainMeImg = (ImageView) finder.castView(view, R.id.main_me_img, "field 'mMainMeImg'");
        view = (View) finder.findRequiredView(source, R.id.main_live_img, "field 'mMainLiveImg'");
        target.mMainLiveImg = (ImageView) finder.castView(view, R.id.main_live_img, "field 'mMainLiveImg'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all eight fields releases the views so the activity keeps no references to a
        // torn-down layout.
        target.mContentLayout = null;
        target.mMainHomeFram = null;
        target.mMainMeFram = null;
        target.mMainLiveFram = null;
        target.mMianBottomFram = null;
        target.mMainHomeImg = null;
        target.mMainMeImg = null;
        target.mMainLiveImg = null;
    }
}
