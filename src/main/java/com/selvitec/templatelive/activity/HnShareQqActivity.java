/*
 * Opens the QQ share flow as soon as the screen initializes, then closes the screen once the share
 * ends. getInitView reads the room id and avatar from the intent and the user id from preferences.
 * getInitData builds a Umeng ShareAction from text, a link ending in the user id, a title and the
 * avatar image, then starts it with mUMShareListene as callback. Success shows a toast and reports
 * the room id to the server; error and cancel show their own toast. onActivityResult hands the
 * returning QQ result to the Tencent SDK and UMShareAPI.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 实现分享到QQ的功能
 */
public class HnShareQqActivity extends BaseActivity {

    /**
     * Set to QQ in getInitData; the listener methods take their own platform parameter, which
     * hides this field inside them.
     */
    private SHARE_MEDIA platform = null;
    private UMShareAPI mShareAPI = null;
    private String mRoomId; //房间Id
    private String mUserId; //用户Id
    private ShareAction mShareAction;
    private String mAvatar;  //用户头像

    @Override
    public int getContextViewId() {
        return R.layout.activity_shareqq;
    }

    @Override
    public void getInitView() {
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra(Constants.Intent.ROOM_ID);
        // Defaults to an empty string, so with no stored user id the share link ends at the fixed
        // prefix.
        mUserId = PreferenceUtils.getString(Constants.SP.USER_ID, "");
        mAvatar = intent.getStringExtra("avatar");

    }


    @Override
    public void getInitData() {
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        platform = SHARE_MEDIA.QQ;
        mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_QQ);
        // The target link is the share page address with the current user id appended.
        mShareAction.withTargetUrl("http://live.example/h5/share/" + mUserId);
        mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), mAvatar));

        // share hands over to the QQ app, and the outcome comes back through onActivityResult to
        // the callback below.
        mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
    }

    /**
     * Assigned by the field initializer, which runs before getInitData, so the listener already
     * exists when share is called.
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Logger.d("---友盟--->" + platform);

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_succeed));
            } else {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_succeed));
            }

            /*===分享成功后通知服务端 ===*/
            requestShareNet();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_fail));
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
            AppManager.getInstance().finishActivity(HnShareQqActivity.class);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_cancel));
            AppManager.getInstance().finishActivity(HnShareQqActivity.class);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is empty because the outcome is reported through the Umeng callback; this
        // call only lets the QQ SDK take in its result.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
        // Relies on mShareAPI having been set in getInitData before any result returns.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    /**
     * 分享成功后把房间Id发送给服务端
     */
    private void requestShareNet() {
        RequestParam param = RequestParam.builder(this);
        param.put("rid", mRoomId);
        // The request runs asynchronously, and both handlers are empty, so the server's reply does
        // not change what the screen does.
        CommonUtil.request(this, "/app/1/sharesuc", param, "qq分享",
                new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String responseBody) {
                    }

                    @Override
                    public void hnErr(int errCode, String errMsg) {


                    }
                }
        );
        // Finishes right after sending, without waiting for the server's reply.
        AppManager.getInstance().finishActivity(HnShareQqActivity.class);
    }
}
