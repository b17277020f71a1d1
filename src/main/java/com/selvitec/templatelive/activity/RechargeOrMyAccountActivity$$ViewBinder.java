/*
 * Binds sixteen view fields of the recharge activity. Each id is looked up in the given source and
 * cast to the field's declared type. Clicks on four of those views go to the activity's onClick.
 * The Finder decides how ids are resolved against the source object, so the same bind code works
 * whatever source it is handed. Every lookup is required: a missing id fails at once, and the
 * quoted field description is what names the culprit in that error. unbind nulls the same sixteen
 * fields.
 */
package com.selvitec.templatelive.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

public class RechargeOrMyAccountActivity$$ViewBinder<T extends RechargeOrMyAccountActivity> implements ButterKnife.ViewBinder<T> {


	/**
	 * Each view passes through the single local variable in the same steps: look up, cast into the
	 * field, and for clickable views attach a listener, before the next id is handled. A cast
	 * fails if the layout's view type doesn't match the field type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and onClick because this one view feeds both; the
        // text only surfaces in the error raised when the id is absent.
        view = (View) finder.findRequiredView(source, R.id.login_back_img,
                "field 'mLoginBackImg' and method 'onClick'");
        target.mLoginBackImg = finder.castView(view,
                R.id.login_back_img, "field 'mLoginBackImg'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // burst of quick taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners forward to the same target.onClick, which tells the views
                // apart by their id.
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_back_tv,
                "field 'mLoginBackTv' and method 'onClick'");
        target.mLoginBackTv = finder.castView(view,
                R.id.login_back_tv, "field 'mLoginBackTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The views from here on get no click listener; only their field is assigned.
        view = (View) finder.findRequiredView(source,
                R.id.login_title_tv, "field 'mLoginTitleTv'");
        target.mLoginTitleTv = finder.castView(view,
                R.id.login_title_tv, "field 'mLoginTitleTv'");
        view = (View) finder.findRequiredView(source,
                R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        target.mLogintGoregiterTv = finder
                .castView(view,
                        R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        view = (View) finder.findRequiredView(source,
                R.id.login_top_rela, "field 'mLoginTopRela'");
        target.mLoginTopRela = finder.castView(view,
                R.id.login_top_rela, "field 'mLoginTopRela'");
        view = (View) finder.findRequiredView(source,
                R.id.recharge_header_img, "field 'mRechargeHeaderImg'");
        target.mRechargeHeaderImg = finder.castView(view,
                R.id.recharge_header_img, "field 'mRechargeHeaderImg'");
        view = (View) finder.findRequiredView(source,
                R.id.recharge_tv, "field 'mRechargeTv'");
        target.mRechargeTv = finder.castView(view,
                R.id.recharge_tv, "field 'mRechargeTv'");
        view = (View) finder.findRequiredView(source,
                R.id.recharge_money_tv, "field 'mRechargeMoneyTv'");
        target.mRechargeMoneyTv = finder
                .castView(view,
                        R.id.recharge_money_tv, "field 'mRechargeMoneyTv'");
        // The two payment radio buttons forward clicks to onClick as well, separately from the
        // check-change listener the activity sets on their radio group.
        view = (View) finder.findRequiredView(source,
                R.id.weixin, "field 'mWeixin' and method 'onClick'");
        target.mWeixin = finder.castView(view,
                R.id.weixin, "field 'mWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder
                .findRequiredView(source, R.id.alipay,
                        "field 'mAlipay' and method 'onClick'");
        target.mAlipay = finder.castView(view,
                R.id.alipay, "field 'mAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source,
                R.id.pay_con, "field 'mPayCon'");
        target.mPayCon = finder.castView(view, R.id.pay_con,
                "field 'mPayCon'");
        // The view with id recharge_list is stored in mRecyclerview, so the cast is to
        // RecyclerView, the field's declared type.
        view = (View) finder.findRequiredView(source,
                R.id.recharge_list, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view,
                R.id.recharge_list, "field 'mRecyclerview'");
        // These four containers are the screen states; the activity keeps exactly one of them
        // visible at a time.
        view = (View) finder.findRequiredView(source,
                R.id.load_lr, "field 'mLoadLr'");
        target.mLoadLr = finder.castView(view, R.id.load_lr,
                "field 'mLoadLr'");
        view = (View) finder.findRequiredView(source,
                R.id.error_lr, "field 'mErrorLr'");
        target.mErrorLr = finder.castView(view, R.id.error_lr,
                "field 'mErrorLr'");
        view = (View) finder.findRequiredView(source,
                R.id.nodata_lr, "field 'mNodataLr'");
        target.mNodataLr = finder.castView(view, R.id.nodata_lr,
                "field 'mNodataLr'");
        view = (View) finder.findRequiredView(source,
                R.id.recharge_lr, "field 'mRechargeLr'");
        target.mRechargeLr = finder.castView(view, R.id.recharge_lr,
                "field 'mRechargeLr'");
    }

	/**
	 * Nulls exactly the sixteen fields bind assigned, so the activity no longer refers to those
	 * views; the click listeners stay attached to the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.mLoginBackImg = null;
		target.mLoginBackTv = null;
		target.mLoginTitleTv = null;
		target.mLogintGoregiterTv = null;
		target.mLoginTopRela = null;
		target.mRechargeHeaderImg = null;
		target.mRechargeTv = null;
		target.mRechargeMoneyTv = null;
		target.mWeixin = null;
		target.mAlipay = null;
		target.mPayCon = null;
		target.mRecyclerview = null;
		target.mLoadLr = null;
		target.mErrorLr = null;
		target.mNodataLr = null;
		target.mRechargeLr = null;
	}
}
