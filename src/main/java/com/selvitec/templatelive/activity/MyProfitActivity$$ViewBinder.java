/*
 * Connects MyProfitActivity's view fields to the views of a layout through ButterKnife's Finder,
 * and clears those fields again. bind looks up each id as a required view, casts it to the field's
 * type and stores it on the target. Four of the views also get a click listener that forwards to
 * the target's single onClick, which tells them apart by view id. unbind nulls the same twelve
 * fields that bind sets, so the two lists must be kept in step when a field is added or removed.
 */
package com.selvitec.templatelive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class MyProfitActivity$$ViewBinder<T extends MyProfitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each view is found, stored, and given its listener
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an exception naming this description if the id is absent
        // from the source, so every id here must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
        // castView checks the found view against the field's declared type (ImageView here), so a
        // layout change of widget type fails at bind time rather than later.
        target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
        // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap on back,
        // exchange, withdraw or record triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a listener are only stored; for example the back text view is bound but
        // not clickable through this binder.
        view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
        target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
        view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
        target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
        view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv' and method 'onClick'");
        target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
        target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
        view = finder.findRequiredView(source, R.id.exchange, "field 'mExchange' and method 'onClick'");
        target.mExchange = finder.castView(view, R.id.exchange, "field 'mExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.income_vdot_tv, "field 'mIncomeVdotTv'");
        target.mIncomeVdotTv = finder.castView(view, R.id.income_vdot_tv, "field 'mIncomeVdotTv'");
        view = finder.findRequiredView(source, R.id.incom_money_tv, "field 'mIncomMoneyTv'");
        target.mIncomMoneyTv = finder.castView(view, R.id.incom_money_tv, "field 'mIncomMoneyTv'");
        view = finder.findRequiredView(source, R.id.reflect_money_tv, "field 'mReflectMoneyTv' and method 'onClick'");
        target.mReflectMoneyTv = finder.castView(view, R.id.reflect_money_tv, "field 'mReflectMoneyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three containers are the loading, error and content panels that the activity's
        // view-state methods toggle.
        view = finder.findRequiredView(source, R.id.load_lr, "field 'mLoadLr'");
        target.mLoadLr = finder.castView(view, R.id.load_lr, "field 'mLoadLr'");
        view = finder.findRequiredView(source, R.id.error_lr, "field 'mErrorLr'");
        target.mErrorLr = finder.castView(view, R.id.error_lr, "field 'mErrorLr'");
        view = finder.findRequiredView(source, R.id.myprofit_lr, "field 'mMyprofitLr'");
        target.mMyprofitLr = finder.castView(view, R.id.myprofit_lr, "field 'mMyprofitLr'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mLoginBackImg = null;
        target.mLoginBackTv = null;
        target.mLoginTitleTv = null;
        target.mLogintGoregiterTv = null;
        target.mLoginTopRela = null;
        target.mExchange = null;
        target.mIncomeVdotTv = null;
        target.mIncomMoneyTv = null;
        target.mReflectMoneyTv = null;
        target.mLoadLr = null;
        target.mErrorLr = null;
        target.mMyprofitLr = null;
    }
}
