/*
 * Runs the anchor's side of a live broadcast: it captures the camera, encodes audio and video, and
 * pushes them to the publish URL passed in through newInstance. onCreate reads the room info and
 * the URL from the arguments and registers for bus events. initData then configures and prepares
 * the MediaStreamingManager. The READY state starts the push, and disconnect-type states retry a
 * limited number of times. The lifecycle methods resume, pause and destroy that same manager and
 * tell the server when the anchor enters or leaves the room, while beauty and camera-switch
 * requests arrive as bus events and beauty changes are reported back on the bus.
 */
package com.selvitec.templatelive.live;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.StartLive;
import com.selvitec.templatelive.eventbus.OpenGlCallBackEvent;
import com.selvitec.templatelive.eventbus.OpenGlEvent;
import com.selvitec.templatelive.eventbus.SwitchCameraEvent;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播直播页面
 */

public class AnchorLiveFragment extends BaseFragment implements StreamingStateChangedListener, StreamingSessionListener {
    private static final String TAG = "AnchorLiveFragment";

    private View mRootView;
    private BaseActivity act;
    private StartLive startLiveInfo;
    private String pushUrl;
    private String mUid;
    private StreamingProfile mProfile;
    private MediaStreamingManager mMediaStreamingManager;
    /**
     * Ordinal of the current CAMERA_FACING_ID. It is set to the front camera's ordinal after
     * prepare, and switchCamera advances it modulo the camera count.
     */
    private int mCurrentCamFacingIndex;
    /**
     * Only used to build the OpenGlCallBackEvent that openGlEvent posts.
     */
    private boolean isOpenGl = false; //美颜开关
    /**
     * Retry counter for againLoading. It starts at 1 and is never reset, so the retry limit covers
     * the whole lifetime of the fragment.
     */
    private int count = 1;

    /**
     * These argument keys must match the ones onCreate reads. A fragment created any other way has
     * no arguments, and getArguments() returns null in onCreate.
     */
    public static AnchorLiveFragment newInstance(StartLive startLiveInfo, String liveurl) {
        AnchorLiveFragment params = new AnchorLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("roomInfo", startLiveInfo);
        args.putString("liveurl", liveurl);
        params.setArguments(args);
        return params;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the @Subscribe handlers below receive beauty and camera events; the
        // registration is undone in onDestroyView.
        EventBus.getDefault().register(this);
        startLiveInfo = (StartLive) getArguments().getSerializable("roomInfo");
        pushUrl = getArguments().getString("liveurl");
        // The anchor's id is sent as "rid" by the enter and leave requests. An empty id makes both
        // requests skip.
        mUid = startLiveInfo.getAnthor().getId();
        act = (BaseActivity) getActivity();
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated without a parent. initQiNiuSDK later looks up the preview views inside this
        // root, so the root must exist before initData runs.
        this.mRootView = inflater.inflate(R.layout.anchorroom_live, null);
        return mRootView;
    }

    @Override
    protected void initData() {
        //保持屏幕常亮
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //锁定屏幕
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //初始化七牛sdk
        initQiNiuSDK();
    }

    /**
     * Builds the publish profile and the camera settings, then prepares the manager on the preview
     * layout and the GL surface. Any exception is only printed, which can leave
     * mMediaStreamingManager null; the lifecycle callbacks check for that.
     */
    private void initQiNiuSDK() {
        AspectFrameLayout afl = (AspectFrameLayout) mRootView.findViewById(R.id.cameraPreview_afl);
        afl.setShowMode(AspectFrameLayout.SHOW_MODE.FULL);
        GLSurfaceView glSurfaceView = (GLSurfaceView) mRootView.findViewById(R.id.cameraPreview_surfaceView);
        try {
            mProfile = new StreamingProfile();
            mProfile.setPublishUrl(pushUrl);

            // 96 * 1024 evaluates to 98304 and 1200 * 1024 to 1228800; these are the values the
            // two profiles receive.
            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 96 * 1024);
            StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(30, 1200 * 1024, 48);

            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
            // Attaches the AV profile built above, together with quality-priority rate control and
            // adaptive bitrate.
            mProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setAVProfile(avProfile)
                    .setEncodingSizeLevel(3)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setAdaptiveBitrateEnable(true);

            CameraStreamingSetting setting = new CameraStreamingSetting();
            // The setting names the back camera, but the manager is switched to the front camera
            // right after prepare. Built-in beauty starts at 0.9 for all three values, the same
            // level openGlEvent uses when turning beauty on.
            setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setRecordingHint(false)
                    .setResetTouchFocusDelayInMs(3000)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                    .setBuiltInFaceBeautyEnabled(true) // Set to use the built-in face beauty algorithm
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.9f, 0.9f, 0.9f)) // sdk built-in face beauty settings
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY); // set the beauty on/off

            mMediaStreamingManager = new MediaStreamingManager(act, afl, glSurfaceView,
                    AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);

            mMediaStreamingManager.prepare(setting, mProfile);
            mMediaStreamingManager.switchCamera(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
            // switchCamera's modulo stepping relies on this index being kept in step with the
            // switch above.
            mCurrentCamFacingIndex = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal();
            // This fragment receives both the state changes and the session callbacks;
            // onStateChanged drives the start and the retries.
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            // Mirroring both the preview and the encoded output makes the pushed image match what
            // the anchor sees.
            mMediaStreamingManager.setPreviewMirror(true);
            mMediaStreamingManager.setEncodingMirror(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        HNUtil.log(TAG, "\u4e3b\u64ad\u76f4\u64ad\u95f4\u8d70\u5230onResume\u4e2d");
        // The manager is null if initQiNiuSDK threw before assigning it.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }

        // Runs on every resume and pairs with the leave request in onStop, so the server sees the
        // anchor return after each trip to the background.
        requestAnchorComeToRoom();
    }

    @Override
    public void onStart() {
        super.onStart();
        HNUtil.log(TAG, "\u4e3b\u64ad\u76f4\u64ad\u95f4\u8d70\u5230onstart\u4e2d");
    }

    @Override
    public void onPause() {
        HNUtil.log(TAG, "\u4e3b\u64ad\u76f4\u64ad\u95f4\u8d70\u5230pause\u65b9\u6cd5\u4e2d");
        if (mMediaStreamingManager != null) {
            // Paused before super.onPause, mirroring the resume that happens after super.onResume.
            mMediaStreamingManager.pause();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tells the server the anchor has left for now; onResume announces the return.
        requestAnchorLeaveRoom();
        HNUtil.log(TAG, "\u4e3b\u64ad\u76f4\u64ad\u95f4\u8d70\u5230stop\u65b9\u6cd5\u4e2d");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        HNUtil.log(TAG, "\u4e3b\u64ad\u76f4\u64ad\u95f4\u8d70\u5230onDestory\u4e2d");
        super.onDestroy();
        if (mMediaStreamingManager != null) {
            // Destroyed after super.onDestroy; by then onPause has already paused it.
            mMediaStreamingManager.destroy();
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.i(TAG, "StreamingState streamingState:" + streamingState + ",extra:" + extra);
        // READY starts the push. SHUTDOWN, IOERROR and DISCONNECTED all go to the limited retry,
        // and any other state is only logged.
        switch (streamingState) {
            case READY:
                // startStreaming is called on a new thread rather than inside this callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            case SHUTDOWN:
                //重试推流
                againLoading();
                break;
            case IOERROR:
                //重试推流
                againLoading();
                break;
            case DISCONNECTED:
                //重试推流
                againLoading();
                break;
            default:
                break;
        }
    }

    /**
     * 推流中断后重新开始推流，次数有限
     */
    private void againLoading() {
        // count starts at 1 and stops at 8, so there are at most 7 retries. The first retry moves
        // count from 1 to 2 and the seventh moves it from 7 to 8; after that, further calls do
        // nothing.
        if (count != 8) {
            count = count + 1;
            // Each retry starts streaming on its own thread, the same way READY does.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mMediaStreamingManager != null) {
                        mMediaStreamingManager.startStreaming();
                    }
                }
            }).start();
        }
    }

    /**
     * 美颜开关
     */
    @Subscribe
    public void openGlEvent(OpenGlEvent event) {
        HNUtil.log(TAG, "\u89c6\u9891Fragment\u6536\u5230\u7f8e\u989c\u5207\u6362\u4e8b\u4ef6");
        // The event's flag is treated as the current state and flipped. For example, an event
        // carrying true lowers all three beauty values to 0.5 and posts
        // OpenGlCallBackEvent(false); an event carrying false restores 0.9 and posts true. This
        // local shadows the field, which is written through this.
        boolean isOpenGl = event.isOpenGl();
        if (isOpenGl) {
            //sdk builtin face beauty api
            mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f));
            this.isOpenGl = false;
            //通知直播间页面 关闭或者打开美颜
            EventBus.getDefault().post(new OpenGlCallBackEvent(this.isOpenGl));
            CommonUtil.ToastShow("\u7f8e\u989c\u5173\u95ed");

        } else {
            //sdk builtin face beauty api
            mMediaStreamingManager.updateFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.9f, 0.9f, 0.9f));
            this.isOpenGl = true;
            //通知直播间页面 关闭或者打开美颜
            EventBus.getDefault().post(new OpenGlCallBackEvent(this.isOpenGl));
            CommonUtil.ToastShow("\u7f8e\u989c\u6253\u5f00");
        }
    }


    /**
     * 切换摄像头
     */
    @Subscribe
    public void switchCameraEvent(SwitchCameraEvent event) {
        HNUtil.log(TAG, "\u89c6\u9891Fragment\u6536\u5230\u5207\u6362\u6444\u50cf\u5934\u4e8b\u4ef6");
        switchCamera();
    }

    /**
     * The index holds the front camera's ordinal once the stream is opened, so the first switch
     * moves to the next camera.
     */
    private void switchCamera() {
        // With two cameras the index alternates between 0 and 1. Each value maps to whichever of
        // BACK or FRONT has that ordinal, and any other index maps to CAMERA_FACING_3RD. A camera
        // count of zero makes the modulo throw ArithmeticException.
        mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();
        CameraStreamingSetting.CAMERA_FACING_ID facingId;
        if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
        } else {
            facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
        }
        Log.i(TAG, "switchCamera:" + facingId);
        mMediaStreamingManager.switchCamera(facingId);
    }

    /**
     * 【主播回到直播间】
     */
    private void requestAnchorComeToRoom() {

        // Skipped when the anchor id is empty. Errors are ignored and success is only logged.
        if (!TextUtils.isEmpty(mUid)) {

            RequestParam params = RequestParam.builder(getActivity());
            params.put("rid", mUid);
            CommonUtil.request(getActivity(), "/app/1/toEnterAnchorroom", params, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {

                @Override
                public void hnErr(int errCode, String msg) {
                }

                @Override
                public void hnSuccess(String response) {
                    HNUtil.log(TAG, "\u4e3b\u64ad\u56de\u5230\u76f4\u64ad\u95f4\u6210\u529f");
                }
            });
        }

    }


    /**
     * 【主播暂时离开直播间】
     */
    private void requestAnchorLeaveRoom() {

        // Same guard and handling as requestAnchorComeToRoom, but sent to the leave endpoint.
        if (!TextUtils.isEmpty(mUid)) {

            RequestParam params = RequestParam.builder(getActivity());
            params.put("rid", mUid);
            CommonUtil.request(getActivity(), "/app/1/leaveAnchorRoom", params, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {

                @Override
                public void hnErr(int errCode, String msg) {
                }

                @Override
                public void hnSuccess(String response) {
                    HNUtil.log(TAG, "\u6682\u65f6\u79bb\u5f00\u76f4\u64ad\u95f4\u6210\u529f");
                }
            });
        }

    }


    @Override
    public boolean onRecordAudioFailedHandled(int err) {
        // Returning false reports the audio failure as not handled here.
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int err) {
        // Restarts by starting the stream again and passes back startStreaming's result. These
        // restarts are not counted against againLoading's limit.
        return mMediaStreamingManager.startStreaming();
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Returns null rather than choosing a size from the offered list.
        return null;
    }
}
