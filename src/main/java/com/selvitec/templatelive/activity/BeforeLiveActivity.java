/*
 * Runs the screen shown before a broadcast starts: it collects a title, topic, privacy flag, cover
 * image, live type and a one-shot location, then starts the broadcast and opens AnchorActivity.
 * EventBus is registered while the layout id is fetched, so the topic and type screens can report
 * back through the two subscribers. Pressing start chains network calls: getUserInfo, then
 * stopLive if the user is already live, then genLive for the push URL, then startLive, which
 * builds the intent and closes this screen. The share buttons depend on the avatar path loaded by
 * getProfile. Location updates and the EventBus subscription are released in onDestroy.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.GenLive;
import com.selvitec.templatelive.bean.HnAnchorInfoBean;
import com.selvitec.templatelive.bean.StartLive;
import com.selvitec.templatelive.bean.model.GenLiveModel;
import com.selvitec.templatelive.bean.model.HnAnchorInfoMode;
import com.selvitec.templatelive.bean.model.HnLoadFileMode;
import com.selvitec.templatelive.bean.model.HnProfileMode;
import com.selvitec.templatelive.bean.model.StartLiveModel;
import com.selvitec.templatelive.bean.model.StopLiveModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.AddTopicEvent;
import com.selvitec.templatelive.eventbus.HnWhicType;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.HNUploadHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnEditTextNoImg;
import com.selvitec.templatelive.widget.HnPhotoUtils;
import com.selvitec.templatelive.widget.HnSelectPicDialog;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播第一个界面
 */
public class BeforeLiveActivity extends BaseActivity {
    /**
     * These share-way codes, 1 to 4, are the values selectShareWay switches on.
     */
    private static final int SINA_SHARE = 1;
    private static final int WECHAT_SHARE = 2;
    private static final int QQ_SHATE = 3;
    private static final int WECHAT_FRIEND_SHARE = 4;
    @Bind(R.id.close)
    ImageView mClose;

    @Bind(R.id.live_title)
    HnEditTextNoImg mLiveTitle;
    /**
     * 添加话题
     */
    @Bind(R.id.add_topic)
    TextView mAddTopic;
    /**
     * 是否私密直播
     */
    @Bind(R.id.live_secret_select)
    CheckBox mLiveSecretSelect;
    @Bind(R.id.start_live)
    TextView mStartLive;
    @Bind(R.id.city)
    TextView mCity;

    /**
     * TAG serves both as the log tag and as the request tag passed to every CommonUtil.request
     * call.
     */
    private String TAG = "BeforeLiveActivity";
    private AMapLocationClient locationClient;
    /**
     * The coordinates stay 0.0 until a successful location fix and are sent to startLive in either
     * case.
     */
    private double mLongitude;
    private double mLatitude;
    private String mAddress;
    private GenLive mAnchorInfo;
    /**
     * Filled from genLive's up_url and handed to AnchorActivity; it stays null if genLive returned
     * no data.
     */
    private String mLiveUrl;
    private String mChatUrl;
    private String mAvatar;
    @Bind(R.id.fiv_add_photo)
    FrescoImageView mFivAddPhoto;
    /**
     * Holds the relative path returned by the cover upload; it is sent as livelogo and also used
     * to preview the image.
     */
    private String mLiveLogUrl;
    private Intent mIntent;
    /**
     * 选择分享的平台
     */
    private SHARE_MEDIA platform = null;
    /**
     * 分享
     */
    private UMShareAPI mShareAPI = null;

    private ShareAction mShareAction;
    private String mUserId;
    /**
     * Gates the start button: when true, the network chain runs; when false, a moments share is
     * started instead.
     */
    private boolean isShareed = false;
    private int selectShare = 0;
    private String mUid; //主播的ID

    /**
     * Registering here, before the layout is used, means the topic and type events are received as
     * soon as the screen exists; onDestroy holds the matching unregister.
     */
    @Override
    public int getContextViewId() {
        HnUiUtils.setFullScreen(this);
        EventBus.getDefault().register(this);
        return R.layout.activity_before_live;
    }

    @Override
    public void getInitView() {

        initLocation();

        mUserId = PreferenceUtils.getString(Constants.SP.USER_ID, "");
        mShareAPI =UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
        // Moments is the default share way used by the start button when it forces a share.
        selectShare = WECHAT_FRIEND_SHARE;
        isShareed = false;
        // With isShareed true from this point on, the first start press goes straight to
        // obtainUserInfo.
        isShareed = true;

        // The avatar fetch is asynchronous, so until it succeeds mAvatar is null and the share
        // buttons do nothing; on an error the handler stays silent.
        executeNetCover();
    }

    private void executeNetCover() {
        /**
         * 获取用户资料中的头像
         * */
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getProfile", null, TAG,
                new HNResponseHandler<HnProfileMode>(this, HnProfileMode.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }

                    @Override
                    public void hnSuccess(String response) {
                        // The avatar path becomes the share image in shareConfig and is the value
                        // the share buttons check before acting.
                        mAvatar = model.getD().getAvatar();

                    }
                });
    }

    //定位
    private void initLocation() {
        HNUtil.log(TAG, "开始定位");
        // The application context keeps the client from holding the activity; the client is
        // started once here and stopped in onDestroy.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        //开始定位
        locationClient.startLocation();
    }

    /**
     * Only error code 0 fills the city and coordinates; any other code shows the failure text, and
     * a null location is ignored.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            HNUtil.log(TAG, "定位完成-->" + loc);
            if (null != loc) {
                if (loc.getErrorCode() == 0) {
                    // The city name is shown on screen and later sent as liveaddr.
                    mAddress = loc.getCity();
                    mCity.setText(mAddress);

                    mLongitude = loc.getLongitude();
                    mLatitude = loc.getLatitude();

                    HNUtil.log(TAG, "经度：" + mLongitude + "纬度：" + mLatitude);
                } else {
                    HNUtil.log(TAG, "定位错误码：" + loc.getErrorCode() + "错误信息：" + loc.getErrorInfo());
                    mCity.setText(HnUiUtils.getString(R.string.loca_fail));
                }
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // With the timeout at 30000 ms the network lookup gives up after 30 seconds; the
        // once-location flag makes a single fix per startLocation call.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //不使用gps优先
        mOption.setGpsFirst(false);
        //设置网络请求超时时间为30秒
        mOption.setHttpTimeOut(30000);
        //设置定位间隔为2秒
        mOption.setInterval(2000);
        //返回逆地理地址信息
        mOption.setNeedAddress(true);
        //单次定位
        mOption.setOnceLocation(true);
        //不等待wifi刷新
        mOption.setOnceLocationLatest(false);
        //使用HTTP定位协议
        AMapLocationClientOption
                .setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }


    @Override
    public void getInitData() {

    }


    /**
     * All three outcomes set isShareed to true (onError only when a throwable is present), so
     * after any share attempt the start button moves on to the network chain.
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            isShareed = true;
            Logger.d("---友盟--->" + platform);
            // Both branches show the same success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_succeed));
            } else {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_succeed));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_fail));
            if (t != null) {
                isShareed = true;
                Logger.d("throw", "throw:" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            isShareed = true;

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish the flow when the user
        // returns from the other app and then invoke mUMShareListene.
        mShareAPI.onActivityResult(requestCode,resultCode,data);
        Log.d("result", "onActivityResult");
    }

    private void requestPushStartLive(final String title) {


        // Builds the startLive parameters; each optional field is left out when empty.
        RequestParam param = RequestParam.builder(this);
        // The start button ensures mId is non-null before this point, but it may still be an empty
        // string, in which case liveclass is omitted.
        if (!TextUtils.isEmpty(mId)) {
            param.put("liveclass", mId);
        }

        // Privacy is sent as the string "1" when the box is checked and "0" when it is not.
        if (mLiveSecretSelect.isChecked()) {
            param.put("liveprivate", "1");
        } else {
            param.put("liveprivate", "0");
        }
        param.put("livetitle", title);
        if (!TextUtils.isEmpty(mLiveLogUrl)) {

            param.put("livelogo", mLiveLogUrl);
        }

        if (!TextUtils.isEmpty(mAddress)) {
            param.put("liveaddr", mAddress);
        }

        // Concatenating a double never yields an empty string (0.0 becomes "0.0"), so lng and lat
        // are always sent, as 0.0 when no fix arrived.
        if (!TextUtils.isEmpty("" + mLongitude)) {
            param.put("lng", mLongitude + "");
        }
        if (!TextUtils.isEmpty("" + mLatitude)) {
            param.put("lat", mLatitude + "");
        }

        // The live type is sent as its integer in decimal form, for example 0 becomes "0".
        param.put("livetype", whichType + "");

        CommonUtil.request(this, "/app/1/startLive", param, TAG,
                new HNResponseHandler<StartLiveModel>(this, StartLiveModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {
                        CommonUtil.ToastShow(HnUiUtils.getString(R.string.main_failed_to_start_live) + msg);
                    }

                    @Override
                    public void hnSuccess(String response) {
                        HNUtil.log(TAG, "推送开始直播消息成功");
                        StartLive startLive = model.getD();
                        // The notify field becomes the chat URL; the anchor id is kept only for
                        // logging here.
                        mChatUrl = startLive.getNotify();

                        StartLive.AnthorBean anchorInfo = startLive.getAnthor();
                        mUid = anchorInfo.getId();
                        HNUtil.log(TAG, "聊天室Url:" + mChatUrl);
                        HNUtil.log(TAG, "主播ID:" + mUid);

                        // The extras carry the push URL from genLive, the chat URL, the parsed
                        // StartLive object, the title and the type, and their keys must match what
                        // the receiving activity reads.
                        mIntent = new Intent(BeforeLiveActivity.this, AnchorActivity.class);
                        mIntent.putExtra("liveurl", mLiveUrl);
                        mIntent.putExtra("chaturl", mChatUrl);
                        mIntent.putExtra("startlive", startLive);
                        mIntent.putExtra("title", title);
                        mIntent.putExtra("tag", whichType);
                        if (mLiveSecretSelect != null) {
                            if (mLiveSecretSelect.isChecked()) {
                                mIntent.putExtra("isPrivateLive", true);
                            } else {
                                mIntent.putExtra("isPrivateLive", false);
                            }
                        }
                        startActivity(mIntent);
                        // Finishing here means pressing back in the anchor screen does not return
                        // to this setup screen.
                        BeforeLiveActivity.this.finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stopping the client ends any location request still pending.
        locationClient.stopLocation();
        super.onDestroy();
    }

    /**
     * 用来记录选择的直播类型
     */
    int whichType = HnWhicType.TYPE_NORMAL;

    @OnClick({R.id.close, R.id.start_live, R.id.add_topic, R.id.share_wechat_rb, R.id.share_qq_rb, R.id.share_friends_rb, R.id.fiv_add_photo, R.id.mTvSel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.fiv_add_photo:

                // The dialog hands back the chosen image; a null bitmap is ignored and nothing is
                // uploaded.
                final HnSelectPicDialog picDialog = HnSelectPicDialog.newInstance("add");
                picDialog.setOnImageCallBack(new HnSelectPicDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri mUri) {
                        if (bitmap != null) {
                            executeLoadImage(bitmap);
                        }
                    }
                });

                picDialog.show(getFragmentManager(),"phone");
                break;
            case R.id.add_topic:
                openActivity(AddTopicActivity.class);
                break;
            case R.id.mTvSel:
                // 打开直播类型选择界面
                Intent intent = new Intent(this, BeforeLiveTypeActivity.class);
                // The current type is passed to the type screen, and the new choice comes back as
                // a HnWhicType event, not as an activity result.
                intent.putExtra("tag", whichType);
                startActivity(intent);

                break;
            case R.id.share_wechat_rb:
                // Each share button does nothing until the avatar has loaded, because shareConfig
                // builds its image from mAvatar.
                if (!TextUtils.isEmpty(mAvatar)) {
                    isShareed = true;
                    selectShare = WECHAT_SHARE;
                    selectShareWay(selectShare);
                }
                break;

            case R.id.share_qq_rb:
                if (!TextUtils.isEmpty(mAvatar)) {
                    isShareed = true;
                    selectShare = QQ_SHATE;
                    selectShareWay(selectShare);
                }
                break;

            case R.id.share_friends_rb:
                if (!TextUtils.isEmpty(mAvatar)) {
                    isShareed = true;
                    selectShare = WECHAT_FRIEND_SHARE;
                    selectShareWay(selectShare);
                }
                break;
            case R.id.start_live:
                // A topic is required: mId is set only by the addTopic event, so the button stops
                // here until a topic has been picked.
                if (mId == null) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.before_add_topic));
                    return;
                }
                if (isShareed) {
                    obtainUserInfo();
                } else {
                    selectShare = WECHAT_FRIEND_SHARE;
                    selectShareWay(selectShare);
                }
                break;
        }
    }

    private void executeLoadImage(Bitmap bitmap) {
        // The timestamp in the file name keeps repeated picks from overwriting each other's file.
        File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
        String path = fileImg.getAbsolutePath();
        CommonUtil.uploadFile(path, new HNUploadHandler<HnLoadFileMode>(HnLoadFileMode.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_fail));
                // done() runs on both error and success so the progress display shown in
                // hnProgress is always closed.
                done();
            }

            @Override
            public void hnSuccess(String response) {
                done();
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_succeed));
                // Only the relative path is stored; the preview prefixes it with the upload base,
                // so a path like a.jpg is loaded from under that base.
                mLiveLogUrl = model.getUrl();
                mFivAddPhoto.setImageURI(Uri.parse("http://live.example/upload/" + mLiveLogUrl));
            }

            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
                // showDoing runs on every progress callback, not just once.
                showDoing("", null);
                Logger.d("---上传进度-" + bytesWritten);
            }
        });


    }


    /**
     * 获取用户信息，未在直播时生成直播，正在直播时先结束直播
     */
    private void obtainUserInfo() {

        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // mUserId comes from preferences and is an empty string if no user id was saved.
        param.put("uid", mUserId);

        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserInfo", param, TAG,
                new HNResponseHandler<HnAnchorInfoMode>(HnAnchorInfoMode.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {


                    }

                    @Override
                    public void hnSuccess(String response) {
                        HnAnchorInfoBean anchorInfoBean = model.getD();
                        if (anchorInfoBean != null) {
                            // A livestatus of "0" goes straight to genLive, and "1" first stops
                            // the current broadcast; any other value, a null bean or a request
                            // error leaves the flow silently stopped.
                            if ("0".equalsIgnoreCase(anchorInfoBean.getLivestatus())) {
                                requestGenLive();
                            } else if ("1".equalsIgnoreCase(anchorInfoBean.getLivestatus())) {
                                requestStopLive();
                            }
                        }
                    }
                });
    }

    private void requestStopLive() {
        RequestParam param = RequestParam.builder(this);
        CommonUtil.request(this, "/app/1/stopLive", param, TAG,
                new HNResponseHandler<StopLiveModel>(this, StopLiveModel.class) {

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HNUtil.log(TAG, "退出直播失败,请重试！" + msg + "  错误状态码：" + errCode);
                    }

                    @Override
                    public void hnSuccess(String response) {
                        try {
                            // After the old broadcast is stopped, a new one is generated; a
                            // stopLive error only logs, so the chain ends there.
                            requestGenLive();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestGenLive() {
        // The title is read before the asynchronous request, so it is the text at the moment of
        // the press; it may be empty.
        final String liveTitle = mLiveTitle.getText().toString().trim();
        RequestParam param = RequestParam.builder(this);
        CommonUtil.request(this, "/app/1/genLive", param, TAG,
                new HNResponseHandler<GenLiveModel>(this, GenLiveModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }

                    @Override
                    public void hnSuccess(String response) {
                        mAnchorInfo = model.getD();
                        if (mAnchorInfo != null) {
                            // When the data is null, mLiveUrl keeps its earlier value (null at
                            // first), yet startLive is still requested.
                            mLiveUrl = mAnchorInfo.getUp_url();
                            HNUtil.log(TAG, "获取主播推流地址为:" + mLiveUrl);

                        }
                        requestPushStartLive(liveTitle);
                    }
                });
    }

    /**
     * 选择一种分享的方式
     *
     * @param way （1表示新浪微博，2表示微信，3表示qq，4表示微信朋友圈）
     */
    private void selectShareWay(int way) {
        // Codes outside 1 to 4 fall through and nothing is shared.
        switch (way) {
            case SINA_SHARE:
                shareConfig(SHARE_MEDIA.SINA, Constants.DESCRIBE_TEXT.SHARE_SINA);
                break;
            case WECHAT_SHARE:
                shareConfig(SHARE_MEDIA.WEIXIN, Constants.DESCRIBE_TEXT.SHARE_WECHAT);
                break;
            case QQ_SHATE:
                shareConfig(SHARE_MEDIA.QQ, Constants.DESCRIBE_TEXT.SHARE_QQ);
                break;
            case WECHAT_FRIEND_SHARE:
                shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE, Constants.DESCRIBE_TEXT.SHARE_WEIXIN_CIRCLE);
                break;
        }
    }

    private void shareConfig(SHARE_MEDIA platform, String title) {
        // Each platform gets its own text, while the title, the link built from mUserId and the
        // avatar image are the same for every platform.
        mShareAction.withText(title);
        mShareAction.withTargetUrl("http://live.example/h5/share/" + mUserId);
        mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
        UMImage image = new UMImage(HnUiUtils.getContext(), "http://live.example/upload/" + mAvatar);
        mShareAction.withMedia(image);
        // The share result reaches mUMShareListene, which updates isShareed.
        mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();

    }

    /**
     * 选择的话题ID
     */
    private String mId;

    @Bind(R.id.mTvSel)
    TextView mTvSel;

    @Subscribe
    public void addTopic(AddTopicEvent event) {
        String topicadd = event.getTopicadd();
        // A new topic replaces the old id, and the label is wrapped in hash signs, so a topic
        // music shows as #music#.
        mId = event.getId();
        mAddTopic.setText("#" + topicadd + "#");
    }


    /**
     * 接收选择的直播类型
     */
    @Subscribe
    public void whichType(HnWhicType event) {
        // The cow and pirate types each get their own label; any other type value falls back to
        // the general entertainment label.
        whichType = event.getType();
        if (whichType == HnWhicType.TYPE_COW) {
            mTvSel.setText("开心牛仔");
        } else if (whichType == HnWhicType.TYPE_PIRATE) {
            mTvSel.setText("海盗船长");
        } else {
            mTvSel.setText("娱乐直播");
        }
    }
}
