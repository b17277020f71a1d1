/*
 * Binds the views of a JoinRecordDetailActivity. bind looks up each view by resource id in the
 * source, casts it to the type of the matching field and stores it on the target, and unbind sets
 * those same fifteen fields back to null. The back arrow is the only view that also gets a click
 * listener, and that listener forwards to the activity's onClick. bind must run after the layout
 * holding these ids is in place, and the fields must not be used as views after unbind.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnGridView;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;

public class JoinRecordDetailActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.JoinRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn; it is only needed between the lookup and the
        // cast, and for the back arrow also to attach the listener.
        View view;
        // findRequiredView raises an error instead of returning null when the id is absent, and
        // the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.fi_gift_sender, "field 'mFiGiftSender'");
        target.mFiGiftSender = finder.castView(view, R.id.fi_gift_sender, "field 'mFiGiftSender'");
        view = finder.findRequiredView(source, R.id.tv_gift_name, "field 'mTvGiftName'");
        target.mTvGiftName = finder.castView(view, R.id.tv_gift_name, "field 'mTvGiftName'");
        view = finder.findRequiredView(source, R.id.tv_qihao, "field 'mTvQihao'");
        target.mTvQihao = finder.castView(view, R.id.tv_qihao, "field 'mTvQihao'");
        view = finder.findRequiredView(source, R.id.tv_join_num, "field 'mTvJoinNum'");
        target.mTvJoinNum = finder.castView(view, R.id.tv_join_num, "field 'mTvJoinNum'");
        view = finder.findRequiredView(source, R.id.tv_join_time, "field 'mTvJoinTime'");
        target.mTvJoinTime = finder.castView(view, R.id.tv_join_time, "field 'mTvJoinTime'");
        view = finder.findRequiredView(source, R.id.tv_winner, "field 'mTvWinner'");
        target.mTvWinner = finder.castView(view, R.id.tv_winner, "field 'mTvWinner'");
        view = finder.findRequiredView(source, R.id.tv_winning_name, "field 'mTvWinningName'");
        target.mTvWinningName = finder.castView(view, R.id.tv_winning_name, "field 'mTvWinningName'");
        view = finder.findRequiredView(source, R.id.tv_winning_num, "field 'mTvWinningNum'");
        target.mTvWinningNum = finder.castView(view, R.id.tv_winning_num, "field 'mTvWinningNum'");
        view = finder.findRequiredView(source, R.id.tv_winning_join_num, "field 'mTvWinningJoinNum'");
        target.mTvWinningJoinNum = finder.castView(view, R.id.tv_winning_join_num, "field 'mTvWinningJoinNum'");
        view = finder.findRequiredView(source, R.id.ll_winning_info, "field 'mLlWinningInfo'");
        target.mLlWinningInfo = finder.castView(view, R.id.ll_winning_info, "field 'mLlWinningInfo'");
        // The description names both the field and the method, because a missing back arrow breaks
        // both the field and the click handler.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Passing the clicked view on lets onClick pick its action by the view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sr_detail, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.sr_detail, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'mRoot'");
        target.mRoot = finder.castView(view, R.id.ll_root, "field 'mRoot'");
        view = finder.findRequiredView(source, R.id.gv_gift_code, "field 'mGridViewGiftCode'");
        target.mGridViewGiftCode = finder.castView(view, R.id.gv_gift_code, "field 'mGridViewGiftCode'");
    }

    @Override
    public void unbind(T target
    ) {
        // Clears the fields in the same order bind filled them. Afterwards none of them points at
        // a view, so code that can still run later, such as a network callback, must check them
        // for null.
        target.mTvTitle = null;
        target.mFiGiftSender = null;
        target.mTvGiftName = null;
        target.mTvQihao = null;
        target.mTvJoinNum = null;
        target.mTvJoinTime = null;
        target.mTvWinner = null;
        target.mTvWinningName = null;
        target.mTvWinningNum = null;
        target.mTvWinningJoinNum = null;
        target.mLlWinningInfo = null;
        target.mIvBack = null;
        target.mSwipeRefresh = null;
        target.mRoot = null;
        target.mGridViewGiftCode = null;
    }
}
