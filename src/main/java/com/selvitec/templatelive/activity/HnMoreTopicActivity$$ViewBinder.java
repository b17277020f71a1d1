/*
 * Binds the more-topics screen's views onto its activity through ButterKnife's Finder. Each step
 * finds a view by id in the source, casts it to the field's type and stores it on the target.
 * findRequiredView fails when an id is missing from the source, so bind needs the layout to be in
 * place first. The quoted description is used only to name the binding in that failure. The back
 * image and the title text also get click listeners that pass the tapped view to the activity's
 * onClick, which switches on its id. unbind clears the same fields again.
 */
package com.selvitec.templatelive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnMoreTopicActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnMoreTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only describes the binding for error messages; the id alone decides
        // which view is found.
        view = finder.findRequiredView(source, R.id.recycler_rv, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recycler_rv, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
        target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
        // The debouncing listener calls doClick rather than onClick, and doClick hands the view
        // straight to the activity so its single onClick can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
        target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
        view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv' and method 'onClick'");
        target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
        // The title text gets its own listener but shares the activity's onClick with the back
        // image.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
        target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
        view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
        target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
        view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
        target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
        view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
        target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
    }

    /**
     * Sets to null each of the nine fields that bind assigned, so the activity stops holding those
     * views. The click listeners stay on the views. Any method that uses a field after this has to
     * cope with null.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerview = null;
        target.mLoginBackImg = null;
        target.mLoginBackTv = null;
        target.mLoginTitleTv = null;
        target.mLogintGoregiterTv = null;
        target.mLoginTopRela = null;
        target.mLoadLr = null;
        target.mErrorLr = null;
        target.mNodataLr = null;
    }
}
