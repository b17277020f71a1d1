/*
 * Binds the fans screen's views, including its swipe-refresh layout, onto the activity through
 * ButterKnife's Finder. Each step finds a view by id in the source, casts it to the field's type
 * and stores it on the target. findRequiredView fails when an id is missing, so the layout must
 * already be in place. The back image and the back text each get a listener that forwards the
 * tapped view to the activity's onClick. unbind clears the ten fields again.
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
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class HnMyFansActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.HnMyFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
        target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
        view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
        target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
        view = finder.findRequiredView(source, R.id.nodata_lr, "field 'mNodataLr'");
        target.mNodataLr = finder.castView(view, R.id.nodata_lr, "field 'mNodataLr'");
        // The description says the field has a method as well, because this view also gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
        target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
        // The debouncing listener calls doClick, which passes the view to onClick so that handler
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Both back controls share the same onClick, and the view's id tells them apart.
        view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv' and method 'onClick'");
        target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
        target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
        view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
        target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
        // castView returns the custom HnSwipeRefreshLayout type, which the activity needs to set
        // up pull-down and pull-up refreshing.
        view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
        target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    }

    /**
     * Sets to null each field assigned in bind, all ten of them. Listeners stay on the views. The
     * activity's null checks on xRefreshView and its NullPointerException catches are what cope
     * with these cleared fields.
     */
    @Override
    public void unbind(T target) {
        target.mLoadLr = null;
        target.mErrorLr = null;
        target.mNodataLr = null;
        target.mLoginBackImg = null;
        target.mLoginBackTv = null;
        target.mLoginTitleTv = null;
        target.mLogintGoregiterTv = null;
        target.mLoginTopRela = null;
        target.mRecyclerview = null;
        target.xRefreshView = null;
    }
}
