/*
 * Binds the activity's annotated view fields and its single click handler to a loaded layout. bind
 * looks up each id through the Finder and casts the view into the matching field on the target.
 * Where a click is needed, it attaches a debouncing listener that forwards to target.onClick. The
 * three share ids get only a listener, with no field. unbind clears the eight fields that bind
 * set, so it only makes sense after bind.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class BeforeLiveActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.BeforeLiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method in that failure message. Every id here must therefore exist
        // in the layout being bound.
        view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
        target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
        // The debouncing listener drops a second click that arrives before the first one has been
        // reset, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Every listener in bind routes to the same target.onClick, which tells the views
                // apart by view id.
                target.onClick(p0);
            }
        });
        // The title field gets no listener; the activity only reads its text later, when a
        // broadcast is generated.
        view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
        target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
        view = finder.findRequiredView(source, R.id.add_topic, "field 'mAddTopic' and method 'onClick'");
        target.mAddTopic = finder.castView(view, R.id.add_topic, "field 'mAddTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.live_secret_select, "field 'mLiveSecretSelect'");
        target.mLiveSecretSelect = finder.castView(view, R.id.live_secret_select, "field 'mLiveSecretSelect'");
        view = finder.findRequiredView(source, R.id.start_live, "field 'mStartLive' and method 'onClick'");
        target.mStartLive = finder.castView(view, R.id.start_live, "field 'mStartLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
        target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
        view = finder.findRequiredView(source, R.id.fiv_add_photo, "field 'mFivAddPhoto' and method 'onClick'");
        target.mFivAddPhoto = finder.castView(view, R.id.fiv_add_photo, "field 'mFivAddPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mTvSel, "field 'mTvSel' and method 'onClick'");
        target.mTvSel = finder.castView(view, R.id.mTvSel, "field 'mTvSel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The local view variable is reused for these share buttons, which get a listener only and
        // leave no field on the target.
        view = finder.findRequiredView(source, R.id.share_wechat_rb, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qq_rb, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_friends_rb, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to the views
        // themselves.
        target.mClose = null;
        target.mLiveTitle = null;
        target.mAddTopic = null;
        target.mLiveSecretSelect = null;
        target.mStartLive = null;
        target.mCity = null;
        target.mFivAddPhoto = null;
        target.mTvSel = null;
    }
}
