/*
 * Binds a PrivateGiftFragment to its gift-panel layout through ButterKnife. bind looks up each of
 * five views by id in the source, casts it into the matching target field, and sends clicks on the
 * recharge label and the send button to target.onClick. unbind clears the same five fields, so the
 * fragment stops holding views it no longer shows.
 */
package com.selvitec.templatelive.privateLetter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class PrivateGiftFragment$$ViewBinder<T extends PrivateGiftFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain all five ids.
        view = finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift'");
        target.mIvGift = finder.castView(view, R.id.iv_gift, "field 'mIvGift'");
        view = finder.findRequiredView(source, R.id.vp_gift, "field 'mVpGift'");
        target.mVpGift = finder.castView(view, R.id.vp_gift, "field 'mVpGift'");
        view = finder.findRequiredView(source, R.id.tv_Recharge_num, "field 'mTvRechargeNum' and method 'onClick'");
        target.mTvRechargeNum = finder.castView(view, R.id.tv_Recharge_num, "field 'mTvRechargeNum'");
        // The debouncing listener drops a click that comes before it re-enables, so a quick double
        // tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
        target.mBtSend = finder.castView(view, R.id.bt_send, "field 'mBtSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_gift_con, "field 'mLlGiftCon'");
        target.mLlGiftCon = finder.castView(view, R.id.ll_gift_con, "field 'mLlGiftCon'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, which is why the fragment null-checks these
        // views in its network callbacks.
        target.mIvGift = null;
        target.mVpGift = null;
        target.mTvRechargeNum = null;
        target.mBtSend = null;
        target.mLlGiftCon = null;
    }
}
