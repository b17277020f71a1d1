/*
 * Plays a room's live stream in a PLVideoView, showing the anchor's avatar as a loading image
 * until buffering ends. initData keeps the screen on, fixes portrait orientation, then configures
 * the player with codec mode 2 and the stream URL from the RoomInfo argument. The error listener
 * shows toasts and, for timeouts, disconnects, IO errors and hardware-decode failure, schedules a
 * reconnect through mHandler after 500 ms, repeated while the network is down and dropped while
 * paused. Playback starts in onResume, pauses in onStop and stops in onDestroy; onStop also
 * records whether the app process is still in the foreground, so onResume can show the loading
 * image again.
 */
package com.selvitec.templatelive.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.RoomInfo;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.StreamUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.ScrollListener;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

/**
 * 播放观众页面fragment
 */

public class HnAudienceLiveFragment extends BaseFragment {
    private String mVideoPath;
    private String mAnchorAvatar;
    /**
     * Activity captured in onCreate and used for window flags, orientation, toasts and the
     * foreground check.
     */
    private Activity act;
    private AnimationDrawable mAnim;
    @Bind(R.id.audience_close)
    ImageView mAudienceClose;

    @Bind(R.id.VideoView)
    PLVideoView mVideoView;

    @Bind(R.id.live_frame)
    RelativeLayout mLiveFrame;

    @Bind(R.id.iv_load)
    FrescoImageView mIvLoad;

    public static final String TAG = "HnAudienceLiveFragment";

    /**
     * Only message mHandler handles; each one triggers a single reconnect attempt.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;

    private RoomInfo mRoomInfo;

    private ScrollListener listener;

    /**
     * Returns a listener whose onScroll only logs transY, and keeps it in the listener field.
     */
    public ScrollListener createScrollListener() {
        return listener = new ScrollListener() {
            @Override
            public void onScroll(float transY, boolean goUp) {
                Log.e("onScroll", "transY " + transY);
            }

        };
    }

    public static HnAudienceLiveFragment newInstance(RoomInfo roomInfo) {
        HnAudienceLiveFragment fragment = new HnAudienceLiveFragment();
        Bundle b = new Bundle();
        b.putSerializable("roomInfo", roomInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view exists; initData and showToastTips rely on it already being
        // set.
        act = getActivity();
        mRoomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_live_fragment, null);
        return rootView;
    }

    @Override
    protected void initData() {
        /**保持屏幕常亮*/
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /**设置竖屏显示*/
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initda();
    }

    private void initda() {
        // mVideoPath is kept because the reconnect handler sets the same path again on every
        // retry.
        mVideoPath = mRoomInfo.getLive();
        mAnchorAvatar = mRoomInfo.getAnchor().getAvator();
        // The loading image shows the avatar file name appended to a fixed upload base address.
        if (mIvLoad != null)
            mIvLoad.setImageURI(Uri.parse("http://live.example/upload/" + mAnchorAvatar));
        // Starts with codec mode 2; the error listener rebuilds the options with mode 0 after a
        // hardware-decode failure.
        initQiNiuView(2);
    }

    /**
     * Because start-on-prepared is set to 0, setting the path only prepares the stream; playback
     * begins when start is called, which onResume and the reconnect handler do.
     */
    private void initQiNiuView(int codeType) {
        AVOptions options = new AVOptions();
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        options.setInteger(AVOptions.KEY_DELAY_OPTIMIZATION, 1);

        options.setInteger(AVOptions.KEY_MEDIACODEC, codeType);

		/*准备完成后不自动开始播放*/
        options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);

		/*超时时间单位为毫秒*/
        options.setInteger(AVOptions.KEY_TIMEOUT, 30 * 1000);
        // Both the connection timeout and the frame-read timeout are 30 * 1000 = 30000 ms.
        options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 30 * 1000);
		/* 探测缓存大小 单位为 字节*/
        options.setInteger(AVOptions.KEY_PROBESIZE, 512 * 1024);

        mVideoView.setAVOptions(options);

        mVideoView.setDisplayAspectRatio(2);

        // Listeners are attached before the path is set, so callbacks raised while the stream
        // opens reach them.
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        mVideoView.setVideoPath(mVideoPath);
    }

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            HNUtil.log(TAG, "信息回调：" + what);
            // Hides the avatar loading image the first time buffering ends while it is visible.
            if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_END
                    && mIvLoad != null && mIvLoad.getVisibility() == View.VISIBLE) {
                mIvLoad.setVisibility(View.GONE);
            }
            return false;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            boolean isNeedReconnect = false;
            // Retries follow connection timeout, stream disconnect (which also shows an alert), IO
            // error, prepare timeout, read-frame timeout and hardware-decode failure; other codes
            // only toast, and the unknown media error does nothing.
            switch (errorCode) {
                case PLMediaPlayer.ERROR_CODE_INVALID_URI:
                    showToastTips("无效的视频链接!");
                    break;
                case PLMediaPlayer.ERROR_CODE_404_NOT_FOUND:
                    showToastTips("播放资源不存在!");
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_REFUSED:
                    showToastTips("服务器拒绝连接!");
                    break;
                case PLMediaPlayer.ERROR_CODE_CONNECTION_TIMEOUT:
                    showToastTips("连接超时!");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.ERROR_CODE_EMPTY_PLAYLIST:
                    showToastTips("空的播放列表!");
                    break;
                case PLMediaPlayer.ERROR_CODE_STREAM_DISCONNECTED:
                    showToastTips("与服务器连接断开!");
                    alert("主播暂时不在直播间");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.ERROR_CODE_IO_ERROR:
                    showToastTips("网络异常!");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.ERROR_CODE_UNAUTHORIZED:
                    showToastTips("播放的视频流未授权!");
                    break;
                case PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT:
                    showToastTips("连接超时!");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.ERROR_CODE_READ_FRAME_TIMEOUT:
                    showToastTips("读取数据超时!");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    break;
                case PLMediaPlayer.ERROR_CODE_HW_DECODE_FAILURE:
                    // Re-runs the player setup with codec mode 0 before the reconnect, so the
                    // retry uses the new options.
                    initQiNiuView(0);
                    isNeedReconnect = true;
                    break;
                default:
                    showToastTips("未知错误!");
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            }

            return true;
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            showToastTips("Play Completed !");
        }
    };

    /**
     * Runs on the main looper, so the player calls made here happen on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // While paused no new message is queued, so the retry chain ends until another
                    // error schedules one.
                    if (mIsActivityPaused) {
                        break;
                    }
                    // With no network it only re-queues itself, giving another check every 500 ms
                    // until the network returns or the fragment pauses.
                    if (!StreamUtils.isNetworkAvailable(getActivity())) {
                        sendReconnectMessage();
                        break;
                    }

                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Toasts are suppressed while paused, so errors raised in the background stay silent.
     */
    private void showToastTips(final String tips) {
        if (!mIsActivityPaused) {
            Toast.makeText(act, tips, Toast.LENGTH_SHORT).show();
        }
    }

    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        // Clearing all pending messages first keeps at most one reconnect queued, so a burst of
        // errors collapses into one retry 500 ms after the last.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * True until onResume and again after onPause; gates both toasts and reconnect attempts.
     */
    private boolean mIsActivityPaused = true;

    @Override
    public void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        // This start call is what begins playback at first, since auto-start after prepare is
        // disabled.
        mVideoView.start();

        // False only when the last onStop found the process outside the foreground; the loading
        // image is then shown again until the next buffering end hides it.
        if (!isCurrentRunningForeground) {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
            if (mIvLoad != null && mIvLoad.getVisibility() == View.GONE) {
                mIvLoad.setVisibility( View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        Log.e(TAG, "onStart.");
        super.onStart();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause.");
        super.onPause();
        mIsActivityPaused = true;
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop.");
        super.onStop();
        // Checked before pausing, so a stop caused by leaving the app is told apart from one
        // caused by another screen inside it.
        isCurrentRunningForeground = isRunningForeground();
        mVideoView.pause();
        if (!isCurrentRunningForeground) {

            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Stops playback when the fragment is destroyed; the null check covers a view that was
            // never bound.
            mVideoView.stopPlayback();
        }
    }

    private boolean isCurrentRunningForeground = true;

    /**
     * Scans the running processes for one with foreground importance whose name matches this app's
     * process name; returns false when none matches.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(act.getApplicationInfo().processName)) {
                    Log.d(TAG, "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }

}
