/*
 * Settings screen that reads its setup from the launching intent and stored preferences, then
 * shows or hides rows to match: room management for anchors, change password only for phone
 * logins, and a new-version marker when the intent's version code beats the installed one.
 * getInitView also asks the server whether a phone is bound, and onRestart asks again. getInitData
 * sizes the cache on a background thread whose result comes back as a handler message to
 * handleMsg. onClick dispatches on the clicked view's id to open other screens, clear the cache,
 * show the upgrade dialog or log out.
 */
package com.selvitec.templatelive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.HnIsBindMoblieMode;
import com.selvitec.templatelive.bean.model.HnUserExitMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.CacheManager;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.HnUpGradeDialog;
import com.orhanobut.logger.Logger;

public class SettingActivity extends BaseActivity {

    /**
     * Log tag used by the CommonUtil.log calls in clearCache and cacheSize.
     */
    public static final String TAG = "SettingActivity";

    /**
     * Message what value for the computed cache-size string; CalculateCacheSize sends it and
     * handleMsg matches on it.
     */
    public static final int HANDLER_MSG_SET_CACHE_MSG = 1;// 缓存大小

    // 登录界面返回按钮
    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    //登录、注册栏目
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    //绑定手机
    @Bind(R.id.bind_phone)
    TextView mBindPhone;
    @Bind(R.id.next)
    ImageView mNext;
    //绑定手机信息容器
    @Bind(R.id.bind_phone_container)
    RelativeLayout mBindPhoneContainer;
    //修改密码
    @Bind(R.id.change_pwd)
    RelativeLayout mChangePwd;

    //房间管理
    @Bind(R.id.set_home_court)
    RelativeLayout mSetHomeCourt;
    //黑名单
    @Bind(R.id.blacklist_container)
    RelativeLayout mBlacklistContainer;

    //清除缓存
    @Bind(R.id.set_clearcache_re)
    RelativeLayout mSetClearcacheRe;
    //关于
    @Bind(R.id.set_about_re)
    RelativeLayout mSetAboutRe;
    //小帮手
    @Bind(R.id.set_tickling_re)
    RelativeLayout mSetTicklingRe;

    //退出登录
    @Bind(R.id.user_exit_tv)
    TextView mUserExitTv;
    //清除缓存文本描述
    @Bind(R.id.clear_tv)
    TextView mClearTv;
    //缓存大小
    @Bind(R.id.clear_size_tv)
    TextView mClearSizeTv;
    @Bind(R.id.next_3)
    ImageView mNext3;
    //手机号
    @Bind(R.id.bind_phone_tv)
    TextView mBindPhoneTv;

    @Bind(R.id.set_line1)
    View mSetLine1;
    @Bind(R.id.tv_version_updata)
    TextView mTvVersionUpdata;
    @Bind(R.id.tv_version_code)
    TextView mTvVersionCode;
    @Bind(R.id.next_2)
    ImageView mNext2;

    /**
     * Filled by the isBindMobile reply; until it arrives mIsbind is false and mPhone is null, so
     * an early click behaves as if no phone is bound.
     */
    private String mPhone;
    private boolean mIsbind;

    //是否主播
    private boolean mIsAnchor;

    //新版本
    @Bind(R.id.iv_new_version)
    ImageView mIvNewVersion;
    @Bind(R.id.rl_version_updata)
    RelativeLayout mRlVersionUpdata;

    //比较版本返回的
    private  String mVersionCode;
    /**
     * Installed version code, compared against mVersionCode once that is parsed as an integer.
     */
    private int mLocalVersion;
    private String mDownUrl;
    private HnUpGradeDialog mUpGradeDialog;

    /**
     * Becomes true on the first update click whose server version is newer, and nothing in this
     * class sets it back to false.
     */
    private  boolean isUpdata = false; //是否有新版本


    @Override
    public int getContextViewId() {
        return R.layout.activity_setting;
    }

    /**
     * Relies on the views already being bound, since most rows are dereferenced here without null
     * checks.
     */
    @Override
    public void getInitView() {
        Intent intent = getIntent();
        mIsAnchor = intent.getBooleanExtra(Constants.Intent.IS_ANCHOR, false);
        // Either extra may be absent; a null or empty value skips the version check below and
        // makes the update row do nothing on click.
        mVersionCode = intent.getStringExtra("versionCode");
        mDownUrl = intent.getStringExtra("downUrl");

        //-主播显示房间编辑
        if (mIsAnchor) {
            mSetHomeCourt.setVisibility(View.VISIBLE);
        } else {
            mSetHomeCourt.setVisibility(View.GONE);
        }

        mLoginTitleTv.setText(HnUiUtils.getString(R.string.mine_setting));
        mLogintGoregiterTv.setVisibility(View.GONE);

        // Starts the bind-status request; its reply fills mIsbind and mPhone later,
        // asynchronously.
        isBindMoblie();

        //判断是否隐藏修改密码
        String platFormName = PreferenceUtils.getString(Constants.LOG_INFO.PLATFORMNAME, "");
        Logger.d("--platFormName--->" + platFormName);

        // Only the exact stored value "phone" shows the change-password row and its divider; an
        // empty or any other platform name hides both.
        if ("phone".equals(platFormName)) {
            mChangePwd.setVisibility(View.VISIBLE);
            mSetLine1.setVisibility(View.VISIBLE);
        } else {
            mChangePwd.setVisibility(View.GONE);
            mSetLine1.setVisibility(View.GONE);
        }

        mLocalVersion = HNUtil.getLocalVersion(SettingActivity.this);
        String locaVersionName = HNUtil.getLocaVersionName(SettingActivity.this);
        // Worked case: versionCode "12" against local version 11 shows the new-version marker,
        // while "11" hides it; a non-numeric string throws, is caught, and leaves the marker at
        // its layout default.
        if (!TextUtils.isEmpty(mVersionCode) && !TextUtils.isEmpty(mDownUrl)){
            try {
                if (Integer.parseInt(mVersionCode) > mLocalVersion){
                    mIvNewVersion .setVisibility(View.VISIBLE);
                }else {
                    mIvNewVersion .setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (mTvVersionCode != null){
            // The label reads as the localized version prefix followed by the installed version
            // name.
            mTvVersionCode.setText(HnUiUtils.getString(R.string.str_version_name) + locaVersionName);
        }
    }




    /**
     * Sizing the cache walks directories, so it runs on a new thread instead of the UI thread.
     */
    @Override
    public void getInitData() {
        //计算缓存
        Thread t = new Thread(new CalculateCacheSize());
        t.start();
    }

    @OnClick({R.id.login_back_img, R.id.bind_phone_container, R.id.change_pwd,
            R.id.set_home_court, R.id.blacklist_container, R.id.set_clearcache_re,
            R.id.set_about_re, R.id.set_tickling_re, R.id.user_exit_tv, R.id.rl_version_updata
    })
    public void onClick(View view) {
        // Each case handles one id from the annotation list; any other id falls to default and
        // does nothing.
        switch (view.getId()) {
            //返回
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;

            //绑定手机
            case R.id.bind_phone_container:
                // Once a phone is bound, tapping the row does nothing; unbound users are sent on
                // to bind one.
                if (!mIsbind)
                    openActivity(BindPhoneActivity.class);
                break;

            //修改密码
            case R.id.change_pwd:
                // Changing the password needs the bound number, passed as the extra bindphone;
                // with no phone known yet the click is ignored.
                if (!TextUtils.isEmpty(mPhone)) {
                    Intent intent = new Intent(SettingActivity.this, ChangePwdActivity.class);
                    intent.putExtra("bindphone", mPhone);
                    startActivity(intent);
                }
                break;

            //房间管理
            case R.id.set_home_court:
                openActivity(HnHomeCoutrActivity.class);
                break;
            //黑名单
            case R.id.blacklist_container:
                openActivity(HnBlackListActivity.class);
                break;

            //清除缓存
            case R.id.set_clearcache_re:
                // Clearing runs only from the dialog's confirm listener, so dismissing the dialog
                // leaves the files in place.
                dialog(HnUiUtils.getString(R.string.str_clear_cache_title),
                        HnUiUtils.getString(R.string.str_clear_cache_info), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCache(SettingActivity.this);
                            }
                        });
                break;
            case R.id.rl_version_updata:
                try {
                    // While the isupdata preference is true, a toast asks the user to wait instead
                    // of opening the dialog.
                    boolean updataing = PreferenceUtils.getBoolean("isupdata", false);
                    if (!updataing) {
                        if (!TextUtils.isEmpty(mVersionCode) && !TextUtils.isEmpty(mDownUrl)) {
                            // An equal or lower server version leaves isUpdata as it was, and the
                            // dialog is still shown with that flag.
                            if (Integer.parseInt(mVersionCode) > mLocalVersion) {
                                isUpdata = true;
                            }
                            // The dialog is built once and reused, so later clicks keep the URL
                            // and flag captured when it was first created.
                            if (mUpGradeDialog == null) {
                                mUpGradeDialog = HnUpGradeDialog.newInstance(mDownUrl, isUpdata);
                            }
                            mUpGradeDialog.show(getFragmentManager(), "up");
                        }
                    } else {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.str_download_wait));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;

            //关于
            case R.id.set_about_re:
                openActivity(HnAboutActivty.class);
                break;
            //小帮手
            case R.id.set_tickling_re:
                openActivity(HnHelpActivity.class);
                break;
            //退出登录
            case R.id.user_exit_tv:
                executeExit();
                break;
            default:
                break;
        }
    }

    /**
     * 退出
     */
    private void executeExit() {
        // Posts to the logout endpoint with no parameters; only a successful reply clears the
        // local login state.
        CommonUtil.request(this, "/app/1/logout", null, "退出登录", new HNResponseHandler<HnUserExitMode>(SettingActivity.this,HnUserExitMode.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--退出成功--");
                // The login screen is opened first, then the stored credentials and user id are
                // blanked, and this screen is finished last.
                openActivity(HnLoginActivity.class);
                PreferenceUtils.setString(Constants.LOG_INFO.OPENID, "");
                PreferenceUtils.setString(Constants.LOG_INFO.PLATFORMNAME, "");
                PreferenceUtils.setString(Constants.LOG_INFO.USERNAME, "");
                PreferenceUtils.setString(Constants.LOG_INFO.USER_PHONE, "");
                PreferenceUtils.setString(Constants.LOG_INFO.USER_PASSWORD, "");
                PreferenceUtils.setString(Constants.SP.USER_ID, "");
                AppManager.getInstance().finishActivity(SettingActivity.class);
            }
            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the server's message is toasted and the stored login data stays as it
                // was.
                HnToast.showToastShort(msg);
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // Only the cache-size message is handled; msg.obj is the formatted size string produced by
        // cacheSize.
        switch (msg.what) {
            case HANDLER_MSG_SET_CACHE_MSG:
                mClearSizeTv.setText(msg.obj.toString());
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rechecks the bind status on return to this screen, so a phone bound in BindPhoneActivity
        // shows up here without recreating the activity.
        isBindMoblie();
    }


    /**
     * 是否绑定手机
     * true:已绑定
     * false:未绑定
     */
    public void isBindMoblie() {
        CommonUtil.request(this, "/app/1/isBindMobile", null, "是否绑定手机", new HNResponseHandler<HnIsBindMoblieMode>(this, HnIsBindMoblieMode.class) {

            @Override
            public void hnSuccess(String response) {

                // model is the reply parsed as HnIsBindMoblieMode; its flag and phone are stored
                // before any view update, so onClick sees them even if the label is gone.
                mIsbind = model.getD().isIsbind();
                mPhone = model.getD().getPhone();
                // The reply may arrive after unbind has nulled the label, hence the check.
                if (mBindPhoneTv != null) {
                    if (mIsbind) {
                        // When bound but the phone is empty, the label keeps its current text and
                        // colour.
                        if (HNUtil.isNotEmpty(mPhone)) {
                    mBindPhoneTv.setText(mPhone);
                    mBindPhoneTv.setTextColor(Color.parseColor("#3e3e3e"));
                }
               } else {

                   mBindPhoneTv.setText(HnUiUtils.getString(R.string.str_un_bind_phone));
                   mBindPhoneTv.setTextColor(Color.parseColor("#666666"));
               }

             Logger.d("--是否绑定手机--" + mIsbind);
           }
         }

            // Errors are ignored, leaving the previous bind state and label unchanged.
            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    /**
     * 清理缓存
     */
    public void clearCache(Context context) {
        CommonUtil.log(TAG, "清除文件缓存....");

        //清理相关缓存
        CacheManager.deleteFolderFile(getCacheDir().getPath(), true);
        // The files directory is cleared as well as the cache directories.
        CacheManager.deleteFolderFile(getFilesDir().getPath(), true);
        // 外部存储不可用时为 null
        if (getExternalCacheDir() != null) {
            CacheManager.deleteFolderFile(getExternalCacheDir().getPath(), true);
        }
        // The label is set to a fixed 0.0M rather than being measured again.
        mClearSizeTv.setText("0.0M");
        HnToast.showToastShort(HnUiUtils.getString(R.string.str_clear_cache_succ));
    }


    //计算相关缓存
    public String cacheSize() {

        // Sums the cache and files directory sizes in bytes; for example 1000 and 2500 give 3500
        // before formatting. If sizing the files directory throws, only the cache directory total
        // is formatted.
        long cache = 0;
        getCacheDir().getPath();
        try {
            //内部临时缓存
            cache = CacheManager.getFolderSize(getCacheDir());
            CommonUtil.log(TAG, "内部临时缓存:" + cache);
            getFilesDir().getPath();
            //内部文件缓存
            long i = CacheManager.getFolderSize(getFilesDir());
            cache += i;
            CommonUtil.log(TAG, "内部文件缓存:" + i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d("--缓存大小-->" + CacheManager.getFormatSize(cache));
        return CacheManager.getFormatSize(cache);
    }

    /**
     * 异步计算缓存
     */
    private class CalculateCacheSize implements Runnable {

        /**
         * Runs on the worker thread started in getInitData; the size is computed here, off the UI
         * thread, and only the resulting string is handed over by message.
         */
        @Override
        public void run() {
            // If the handler is null the result is dropped and the size label keeps its layout
            // text.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = HANDLER_MSG_SET_CACHE_MSG;
                msg.obj = cacheSize();
                handler.sendMessage(msg);
            }
        }
    }

}
