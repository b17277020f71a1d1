/*
 * Wires the feedback screen's layout views into HnFeedBackActivty's fields and hooks its two back
 * controls to the activity's onClick. Each view is found by id in source, which must contain it,
 * then cast to the field's declared type. unbind sets all eight fields back to null.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnFeedBackActivty$$ViewBinder<T extends com.selvitec.templatelive.activity.HnFeedBackActivty> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // A single local holds each view in turn; it is overwritten before every cast.
        View view;
        // The lookup fails if the id is missing from source; the quoted text names the field and
        // method for that failure.
        view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
        target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is forwarded so onClick can tell the two back controls apart by id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv' and method 'onClick'");
        target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on get field bindings only, with no listeners.
        view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
        target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
        view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
        target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
        view = finder.findRequiredView(source, R.id.detail_webview, "field 'mDetailWebview'");
        target.mDetailWebview = finder.castView(view, R.id.detail_webview, "field 'mDetailWebview'");
        view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
        target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
        view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
        target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the feedback handler's null check and the catch blocks in
        // succeedView and errorView handle late calls.
        target.mLoginBackImg = null;
        target.mLoginBackTv = null;
        target.mLoginTitleTv = null;
        target.mLogintGoregiterTv = null;
        target.mLoginTopRela = null;
        target.mDetailWebview = null;
        target.mLoadLr = null;
        target.mErrorLr = null;
    }
}
