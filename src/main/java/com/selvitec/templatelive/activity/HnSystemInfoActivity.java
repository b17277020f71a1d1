/*
 * Hosts two list fragments in one container and switches between them from a radio group.
 * getInitData builds the follow fragment from the ownerid extra and shows it, and the guard
 * fragment is built only when its tab is first chosen. showFragment hides the previous fragment
 * instead of removing it. The ignore button sends a request and, on success, posts IgnoreEvent on
 * the default EventBus for both lists.
 */
package com.selvitec.templatelive.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.eventbus.IgnoreEvent;
import com.selvitec.templatelive.fragment.FollowPrivateFragment;
import com.selvitec.templatelive.fragment.GuardPrivateFragment;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息：好友 / 亲密好友私信列表（各带系统消息入口），忽略未读。
 * Written for the first commit's callers (Mine's message icon, extra "ownerid"); it hosts
 * FollowPrivateFragment and GuardPrivateFragment, which post nothing themselves and wait for
 * IgnoreEvent.
 */
public class HnSystemInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Passed as the tag to CommonUtil.request.
     */
    private String TAG = "HnSystemInfoActivity";
    private String mOwnerid;
    private Fragment mFollowFragment;
    private Fragment mGuardFragment;
    private Fragment mCurrentFragment;

    @Override
    public int getContextViewId() {
        return R.layout.activity_system_info;
    }

    @Override
    public void getInitView() {
        findViewById(R.id.login_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(HnSystemInfoActivity.this);
            }
        });
        findViewById(R.id.ignore_notread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestIgnore();
            }
        });
        ((RadioGroup) findViewById(R.id.rg_type)).setOnCheckedChangeListener(this);
    }

    @Override
    public void getInitData() {
        // May be null if the caller sets no extra; it is handed unchanged to both fragments.
        mOwnerid = getIntent().getStringExtra("ownerid");
        mFollowFragment = FollowPrivateFragment.newInstance(mOwnerid);
        showFragment(mFollowFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the shown fragment as it is.
        switch (checkedId) {
            case R.id.follow_radio:
                showFragment(mFollowFragment);
                break;
            case R.id.guard_radio:
                // Built lazily, so the guard fragment does not exist until its tab is first
                // chosen.
                if (mGuardFragment == null) {
                    mGuardFragment = GuardPrivateFragment.newInstance(mOwnerid);
                }
                showFragment(mGuardFragment);
                break;
        }
    }

    /**
     * Adds the tab's fragment the first time and shows it, hiding the one shown before.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the hidden fragment in the manager with its views for
        // when its tab comes back.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // Adding a fragment that is already added throws, so isAdded decides between show and add.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.system_info_container, fragment);
        }
        // commit runs later, but mCurrentFragment is updated at once so the next switch hides the
        // right fragment.
        transaction.commit();
        mCurrentFragment = fragment;
    }

    //忽略未读：两个列表收到 IgnoreEvent 后重新加载
    private void requestIgnore() {
        RequestParam param = RequestParam.builder(this);
        // The request sends only what RequestParam.builder puts in by itself; no message ids are
        // passed.
        CommonUtil.request(this, "/app/1/ignoredMsg", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.ignore_unread_succeed));
                // Posted only on success; on failure the user gets a toast and no event is sent.
                EventBus.getDefault().post(new IgnoreEvent());
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.ignore_unread_fail));
            }
        });
    }
}
