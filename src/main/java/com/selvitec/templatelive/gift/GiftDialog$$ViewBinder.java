/*
 * Binds the dialog's eleven view fields to views found by id in the inflated layout, and attaches
 * click listeners that forward to the dialog's toCharge, onSend and countDown methods, in the form
 * ButterKnife generates for a target class. ButterKnife.bind calls bind with the layout root as
 * source. unbind sets every bound field back to null, so the dialog keeps no view references once
 * its view is gone.
 */
package com.selvitec.templatelive.gift;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * T is bounded by GiftDialog so that bind can assign its package-visible fields and call its
 * package-private click methods directly.
 */
public class GiftDialog$$ViewBinder<T extends GiftDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming this description string when the id is
        // absent, so every id here must exist in the layout passed to bind. castView then casts
        // the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.rb_gift, "field 'mTbGift'");
        target.mTbGift = finder.castView(view, R.id.rb_gift, "field 'mTbGift'");
        view = finder.findRequiredView(source, R.id.rb_guard, "field 'mRbGuard'");
        target.mRbGuard = finder.castView(view, R.id.rb_guard, "field 'mRbGuard'");
        view = finder.findRequiredView(source, R.id.rg_type, "field 'mRgType'");
        target.mRgType = finder.castView(view, R.id.rg_type, "field 'mRgType'");
        view = finder.findRequiredView(source, R.id.vp_gift, "field 'mVpGift'");
        target.mVpGift = finder.castView(view, R.id.vp_gift, "field 'mVpGift'");

        view = finder.findRequiredView(source, R.id.vp_guard, "field 'mVpGuard'");
        target.mVpGuard = finder.castView(view, R.id.vp_guard, "field 'mVpGuard'");
        // The description names both the field and the method because this one view is stored and
        // also given a click listener.
        view = finder.findRequiredView(source, R.id.tv_Recharge_num, "field 'mTvRechargeNum' and method 'toCharge'");
        target.mTvRechargeNum = finder.castView(view, R.id.tv_Recharge_num, "field 'mTvRechargeNum'");
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
        // double tap runs toCharge once. target is captured here as the final parameter of bind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCharge();
            }
        });
        view = finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onSend'");
        target.mBtSend = finder.castView(view, R.id.bt_send, "field 'mBtSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_count_down, "field 'mIvCountDown'");
        target.mIvCountDown = finder.castView(view, R.id.iv_count_down, "field 'mIvCountDown'");
        view = finder.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown'");
        target.mTvCountDown = finder.castView(view, R.id.tv_count_down, "field 'mTvCountDown'");
        view = finder.findRequiredView(source, R.id.fl_count_down, "field 'mFlCountDown' and method 'countDown'");
        target.mFlCountDown = finder.castView(view, R.id.fl_count_down, "field 'mFlCountDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.countDown();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_gift_lay, "field 'mLlGiftLay'");
        target.mLlGiftLay = finder.castView(view, R.id.ll_gift_lay, "field 'mLlGiftLay'");
    }

    @Override
    public void unbind(T target) {
        target.mTbGift = null;
        target.mRbGuard = null;
        target.mRgType = null;
        target.mVpGift = null;
        target.mVpGuard = null;
        target.mTvRechargeNum = null;
        target.mBtSend = null;
        target.mIvCountDown = null;
        target.mTvCountDown = null;
        target.mFlCountDown = null;
        target.mLlGiftLay = null;
    }
}
