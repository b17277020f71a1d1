/*
 * ButterKnife binder for HnAudienceLiveFragment: bind finds each of the four bound views by id in
 * the source view, casts it to the field's declared type and assigns it to the fragment, and
 * unbind nulls the same four fields so the fragment keeps no view references after unbinding.
 */
package com.selvitec.templatelive.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.pili.pldroid.player.widget.PLVideoView;

public class HnAudienceLiveFragment$$ViewBinder<T extends HnAudienceLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout and castView throws on a
        // type mismatch; each message names the field from the description string.
        view = (View) finder.findRequiredView(source, R.id.VideoView, "field 'mVideoView'");
        target.mVideoView = (PLVideoView) finder.castView(view, R.id.VideoView, "field 'mVideoView'");
        view = (View) finder.findRequiredView(source, R.id.audience_close, "field 'mAudienceClose'");
        target.mAudienceClose = (ImageView) finder.castView(view, R.id.audience_close, "field 'mAudienceClose'");
        view = (View) finder.findRequiredView(source, R.id.live_frame, "field 'mLiveFrame'");
        target.mLiveFrame = (RelativeLayout) finder.castView(view, R.id.live_frame, "field 'mLiveFrame'");
        view = (View) finder.findRequiredView(source, R.id.iv_load, "field 'mIvLoad'");
        target.mIvLoad = (FrescoImageView) finder.castView(view, R.id.iv_load, "field 'mIvLoad'");
    }

    @Override public void unbind(T target) {
        target.mVideoView = null;
        target.mAudienceClose = null;
        target.mLiveFrame = null;
        target.mIvLoad = null;
    }
}
