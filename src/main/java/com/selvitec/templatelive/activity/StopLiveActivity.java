/*
 * Shows the summary screen after a host ends a live broadcast and lets the host share a link to
 * their stream. getContextViewId reads the StopLive extra, and getInitView later uses it to fill
 * the audience count, title and coin total and to create the share objects. onClick closes the
 * screen, opens MainActivity, or starts a share to WeChat, QQ or WeChat Moments. A successful
 * share that reaches mUMShareListene calls requestShareNet to report it to the server.
 * onActivityResult passes results on to UMShareAPI so the share SDK can finish the round trip
 * through the other app.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.MainActivity;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.StopLive;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * Description:  主播结束直播后的页面
 */
public class StopLiveActivity extends BaseActivity {
    @Bind(R.id.audience_num)
    TextView mAudienceNum;
    @Bind(R.id.get_coin_num)
    TextView mGetCoinNum;
    @Bind(R.id.to_homepage)
    TextView mToHomepage;
    @Bind(R.id.close)
    ImageView mClose;
    @Bind(R.id.live_title)
    TextView mLiveTitle;
    @Bind(R.id.share_sina_rb)
    RadioButton mShareSinaRb;
    @Bind(R.id.share_wechat_rb)
    RadioButton mShareWechatRb;
    @Bind(R.id.share_qq_rb)
    RadioButton mShareQqRb;
    @Bind(R.id.share_friends_rb)
    RadioButton mShareFriendsRb;

    /**
     * A single instance is created in getInitView and reused for every share button.
     */
    private ShareAction mShareAction;
    private StopLive mStoplive;

    private SHARE_MEDIA platform = null;
    private UMShareAPI mShareAPI = null;
    private String mUserId;
    private String TAG = "StopLiveActivity";


    @Override
    public int getContextViewId() {
        // The extra is read here, before getInitView, because getInitView fills the labels only
        // when mStoplive is non-null. Without the extra, the labels keep their layout defaults.
        mStoplive = (StopLive) getIntent().getSerializableExtra("stoplive");
        HnUiUtils.setFullScreen(this);
        return R.layout.activity_stop_live;
    }

    @Override
    public void getInitView() {
        if (mStoplive != null) {
            mAudienceNum.setText(mStoplive.getCount());
            mLiveTitle.setText(mStoplive.getLivetitle());

            // The float is turned into text by string concatenation, so a total of 12 is shown as
            // "12.0".
            float dot =mStoplive.getDot();
            mGetCoinNum.setText(dot+"");
        }
        // The empty default stands for no stored user. mUMShareListene checks for this before it
        // reports a share to the server.
        mUserId = PreferenceUtils.getString(Constants.SP.USER_ID, "");
        mShareAPI = UMShareAPI.get(this);
        // Each share click overwrites the text, URL, title, media and platform on this same
        // ShareAction before it calls share().
        mShareAction = new ShareAction(this);
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share SDK so that a share finished in another app
        // can be reported back to mUMShareListene.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    @OnClick({R.id.close, R.id.share_wechat_rb, R.id.share_qq_rb, R.id.share_friends_rb, R.id.to_homepage})
    public void onClick(View view) {
        // Only the ids in the @OnClick list and the bound listeners reach this switch. Any other
        // id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.to_homepage:
                // MainActivity is started before finish(), so the summary screen is not left
                // behind it on the back stack.
                Intent intent = new Intent(StopLiveActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.share_wechat_rb:
                //微信
                platform = SHARE_MEDIA.WEIXIN;
                // The WeChat, QQ and Moments branches build the same share and differ only in the
                // platform and the body text.
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_WECHAT);
                String key = mUserId + "_" + mUserId;
                // The shared link ends with the user id that getInitView loaded.
                mShareAction.withTargetUrl("http://live.example/h5/share/" + mUserId);

                //分享图标
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
                // setCallback sends success, failure and cancel to mUMShareListene. share() starts
                // the platform app, and the result arrives later through that listener.
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                break;
            case R.id.share_qq_rb:
                //QQ
                platform = SHARE_MEDIA.QQ;
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_QQ);
                String key1 = mUserId + "_" + mUserId;
                mShareAction.withTargetUrl("http://live.example/h5/share/" + mUserId);

                //分享图标
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                break;
            case R.id.share_friends_rb:
                //朋友圈
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_WEIXIN_CIRCLE);
                String key2 = mUserId + "_" + mUserId;
                mShareAction.withTargetUrl("http://live.example/h5/share/" + mUserId);

                //分享图标
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), R.mipmap.icon));
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                break;
        }
    }

    /**
     * 友盟分享 返回 成功 取消 失败
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Success always shows the same toast, whichever platform is reported.
            Logger.d("---友盟--->" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_succeed));
            } else {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_succeed));
            }

            // The server hears about the share only when a user id is stored. Without one, an
            // error toast follows the success toast.
            if (HNUtil.isNotEmpty(mUserId)) {
                requestShareNet(mUserId);
            } else {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_error));
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share only shows a toast and logs the cause. Nothing is reported to the
            // server and nothing is retried.
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_fail));
            if (t != null) {
                Logger.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel shows a toast and nothing else.
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_cancel));
        }
    };

    /**
     * 分享 net
     */
    private void requestShareNet(String userId) {
        // Sends the user id as "rid" to the share-success path, tagged with TAG. Both response
        // handlers are empty, so this screen ignores the server's answer.
        RequestParam param = RequestParam.builder(this);
        param.put("rid", userId);
        CommonUtil.request(this, "/app/1/sharesuc", param, TAG, new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }
            @Override
            public void hnErr(int err_code, String err_msg) {
            }
        });
    }



}
