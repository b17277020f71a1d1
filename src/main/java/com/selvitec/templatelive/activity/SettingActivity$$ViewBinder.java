/*
 * Wires SettingActivity's views to its fields and to its click handler. bind looks up each
 * required view in the source by resource id, casts it to the field's declared type and stores it
 * on the target. For ten of those views it also installs a listener that forwards clicks to
 * target.onClick. unbind reverses only the field half by nulling every bound field, so it belongs
 * after bind, and the target must not rely on those fields once it has run.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

/**
 * Typed on T rather than SettingActivity itself, so a subclass of the activity can reuse this
 * binder; every field written below must stay non-private in the activity for these direct
 * assignments to compile.
 */
public class SettingActivity$$ViewBinder<T extends com.selvitec.templatelive.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn, so a view's listener has to be attached
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an exception quoting this description if the id is absent
        // from the layout, so one missing view aborts the whole bind, leaving the fields assigned
        // so far set and the rest untouched.
        view = finder.findRequiredView(source, R.id.login_back_img, "field 'mLoginBackImg' and method 'onClick'");
        // castView checks that the found view fits the field's type, here ImageView; a mismatch
        // also fails with the quoted field name in the message.
        target.mLoginBackImg = finder.castView(view, R.id.login_back_img, "field 'mLoginBackImg'");
        // The debouncing listener drops a repeat click that arrives while an earlier one is still
        // pending, then passes the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only to a field get no listener; just the ones whose description mentions
        // method 'onClick' receive one here.
        view = finder.findRequiredView(source, R.id.login_back_tv, "field 'mLoginBackTv'");
        target.mLoginBackTv = finder.castView(view, R.id.login_back_tv, "field 'mLoginBackTv'");
        view = finder.findRequiredView(source, R.id.login_title_tv, "field 'mLoginTitleTv'");
        target.mLoginTitleTv = finder.castView(view, R.id.login_title_tv, "field 'mLoginTitleTv'");
        view = finder.findRequiredView(source, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        target.mLogintGoregiterTv = finder.castView(view, R.id.logint_goregiter_tv, "field 'mLogintGoregiterTv'");
        view = finder.findRequiredView(source, R.id.login_top_rela, "field 'mLoginTopRela'");
        target.mLoginTopRela = finder.castView(view, R.id.login_top_rela, "field 'mLoginTopRela'");
        view = finder.findRequiredView(source, R.id.bind_phone, "field 'mBindPhone'");
        target.mBindPhone = finder.castView(view, R.id.bind_phone, "field 'mBindPhone'");
        view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
        target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
        // Same pattern as the back image: the field is stored and clicks are forwarded, which
        // SettingActivity treats as the bind-phone entry.
        view = finder.findRequiredView(source, R.id.bind_phone_container, "field 'mBindPhoneContainer' and method 'onClick'");
        target.mBindPhoneContainer = finder.castView(view, R.id.bind_phone_container, "field 'mBindPhoneContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.change_pwd, "field 'mChangePwd' and method 'onClick'");
        target.mChangePwd = finder.castView(view, R.id.change_pwd, "field 'mChangePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_home_court, "field 'mSetHomeCourt' and method 'onClick'");
        target.mSetHomeCourt = finder.castView(view, R.id.set_home_court, "field 'mSetHomeCourt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.blacklist_container, "field 'mBlacklistContainer' and method 'onClick'");
        target.mBlacklistContainer = finder.castView(view, R.id.blacklist_container, "field 'mBlacklistContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_clearcache_re, "field 'mSetClearcacheRe' and method 'onClick'");
        target.mSetClearcacheRe = finder.castView(view, R.id.set_clearcache_re, "field 'mSetClearcacheRe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_about_re, "field 'mSetAboutRe' and method 'onClick'");
        target.mSetAboutRe = finder.castView(view, R.id.set_about_re, "field 'mSetAboutRe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.set_tickling_re, "field 'mSetTicklingRe' and method 'onClick'");
        target.mSetTicklingRe = finder.castView(view, R.id.set_tickling_re, "field 'mSetTicklingRe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clear_tv, "field 'mClearTv'");
        target.mClearTv = finder.castView(view, R.id.clear_tv, "field 'mClearTv'");
        view = finder.findRequiredView(source, R.id.clear_size_tv, "field 'mClearSizeTv'");
        target.mClearSizeTv = finder.castView(view, R.id.clear_size_tv, "field 'mClearSizeTv'");
        view = finder.findRequiredView(source, R.id.next_3, "field 'mNext3'");
        target.mNext3 = finder.castView(view, R.id.next_3, "field 'mNext3'");
        // The logout label is both stored and clickable; its click reaches the branch in onClick
        // that starts the logout request.
        view = finder.findRequiredView(source, R.id.user_exit_tv, "field 'mUserExitTv' and method 'onClick'");
        target.mUserExitTv = finder.castView(view, R.id.user_exit_tv, "field 'mUserExitTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_phone_tv, "field 'mBindPhoneTv'");
        target.mBindPhoneTv = finder.castView(view, R.id.bind_phone_tv, "field 'mBindPhoneTv'");
        // The divider is kept as a plain View, so it is assigned directly with no cast.
        view = finder.findRequiredView(source, R.id.set_line1, "field 'mSetLine1'");
        target.mSetLine1 = view;
        view = finder.findRequiredView(source, R.id.tv_version_updata, "field 'mTvVersionUpdata'");
        target.mTvVersionUpdata = finder.castView(view, R.id.tv_version_updata, "field 'mTvVersionUpdata'");
        view = finder.findRequiredView(source, R.id.tv_version_code, "field 'mTvVersionCode'");
        target.mTvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'mTvVersionCode'");
        view = finder.findRequiredView(source, R.id.next_2, "field 'mNext2'");
        target.mNext2 = finder.castView(view, R.id.next_2, "field 'mNext2'");
        view = finder.findRequiredView(source, R.id.iv_new_version, "field 'mIvNewVersion'");
        target.mIvNewVersion = finder.castView(view, R.id.iv_new_version, "field 'mIvNewVersion'");
        // Last of the ten clickable views, matching the ten ids in SettingActivity's @OnClick
        // list; its clicks reach the version-update branch.
        view = finder.findRequiredView(source, R.id.rl_version_updata, "field 'mRlVersionUpdata' and method 'onClick'");
        target.mRlVersionUpdata = finder.castView(view, R.id.rl_version_updata, "field 'mRlVersionUpdata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each of the 25 fields set in bind so the activity no longer references the views;
     * anything that runs later, such as a network callback, has to null-check a field before using
     * it.
     */
    @Override
    public void unbind(T target) {
        target.mLoginBackImg = null;
        target.mLoginBackTv = null;
        target.mLoginTitleTv = null;
        target.mLogintGoregiterTv = null;
        target.mLoginTopRela = null;
        target.mBindPhone = null;
        target.mNext = null;
        target.mBindPhoneContainer = null;
        target.mChangePwd = null;
        target.mSetHomeCourt = null;
        target.mBlacklistContainer = null;
        target.mSetClearcacheRe = null;
        target.mSetAboutRe = null;
        target.mSetTicklingRe = null;
        target.mClearTv = null;
        target.mClearSizeTv = null;
        target.mNext3 = null;
        target.mUserExitTv = null;
        target.mBindPhoneTv = null;
        target.mSetLine1 = null;
        target.mTvVersionUpdata = null;
        target.mTvVersionCode = null;
        target.mNext2 = null;
        target.mIvNewVersion = null;
        target.mRlVersionUpdata = null;
    }
}
