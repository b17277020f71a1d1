/*
 * Plays back a recorded show in a PLVideoView while replaying the room's chat and gifts beside it.
 * Launch extras read in getContextViewId feed getInitData, which fills the header, wires the gift
 * animation channels and calls init to configure the player and start the replay. A daemon Timer
 * fetches each next 30-second window of messages and posts every message to the main thread at its
 * offset within that window. Player errors either reload through mHandler or close the screen. The
 * room's popups share windowCommonParam for showing and dimming, and onDestroy cancels the timer,
 * stops playback and unregisters from EventBus.
 */
package com.selvitec.templatelive.back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.activity.LiveContributionActivity;
import com.selvitec.templatelive.adapter.BackRoomMessageAdapter;
import com.selvitec.templatelive.bean.BackSynch;
import com.selvitec.templatelive.bean.model.BackSynchModel;
import com.selvitec.templatelive.adapter.ReportAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.DanmuMessageInfo;
import com.selvitec.templatelive.bean.EnterBackRoom;
import com.selvitec.templatelive.bean.IsRob;
import com.selvitec.templatelive.bean.LuckyMoneyDetail;
import com.selvitec.templatelive.bean.LuckyMoneyResult;
import com.selvitec.templatelive.bean.PublicMessageInfo;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.bean.SendGuardSocket;
import com.selvitec.templatelive.bean.UserDetail;
import com.selvitec.templatelive.bean.model.IsRobModel;
import com.selvitec.templatelive.bean.model.LuckyMoneyDetailModel;
import com.selvitec.templatelive.bean.model.LuckyMoneyResultModel;
import com.selvitec.templatelive.bean.model.MessageModel;
import com.selvitec.templatelive.bean.model.ReportModel;
import com.selvitec.templatelive.bean.model.UserDetailModel;
import com.selvitec.templatelive.biggift.BigGiftActionManager;
import com.selvitec.templatelive.biggift.BigGiftChannel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.danmu.DanmakuActionManager;
import com.selvitec.templatelive.eventbus.LuckyMoneyEvent;
import com.selvitec.templatelive.gift.GiftDialog;
import com.selvitec.templatelive.gift.GiftHeaderClickEvent;
import com.selvitec.templatelive.gift.GiftManage;
import com.selvitec.templatelive.gift.GiftModel;
import com.selvitec.templatelive.gift.LeftGiftControlLayout;
import com.selvitec.templatelive.gift.LeftGiftsItemLayout;
import com.selvitec.templatelive.hongbao.LuckyMoneyAdapter;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.DisplayUtils;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnEditTextNoImg;
import com.selvitec.templatelive.widget.HnExitDialogView;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnLayoutChangeListener so that onLayoutChange, registered on mRoomBottomRela in
 * getInitData, can tell when the soft keyboard opens or closes and slide the top bar out or back
 * in.
 */
public class BackActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Player surface: init sets its options, path and listeners, onResume and onPause start and
     * pause it, mHandler reloads it after a recoverable error, and onDestroy stops it and clears
     * this field.
     */
    @Bind(R.id.VideoView)
    PLVideoView mVideoView;
    @Bind(R.id.ll_music)
    LinearLayout mLlMusic;
    @Bind(R.id.lv_message)
    ListView mLvMessage;
    @Bind(R.id.gift1)
    LeftGiftsItemLayout mGift1;
    @Bind(R.id.gift2)
    LeftGiftsItemLayout mGift2;
    /**
     * Left-side gift bar; showSynch queues ordinary replayed gifts here, and recycleData calls
     * cleanAll on it when the activity is destroyed.
     */
    @Bind(R.id.giftLl)
    LeftGiftControlLayout mGiftLl;
    /**
     * Channel registered with mBigGiftActionManager in getInitData, linked to it in both
     * directions through setDanAction and addChannel.
     */
    @Bind(R.id.ani_view)
    BigGiftChannel mAniView;
    @Bind(R.id.msg_controller)
    FrameLayout mMsgController;
    /**
     * Channel added to mSynchActionManager, the manager to which showSynch passes the three named
     * big gifts.
     */
    @Bind(R.id.synch_view)
    SynchChannel mSynchView;
    @Bind(R.id.close_back)
    RelativeLayout mCloseBack;
    @Bind(R.id.room_star_online_recy)
    RecyclerView mRoomStarOnlineRecy;
    @Bind(R.id.room_star_online)
    TextView mRoomStarOnline;
    @Bind(R.id.room_star_name)
    TextView mRoomStarName;
    @Bind(R.id.room_star_focus)
    TextView mRoomStarFocus;
    @Bind(R.id.room_star_liner)
    LinearLayout mRoomStarLiner;
    @Bind(R.id.room_star_rela)
    RelativeLayout mRoomStarRela;
    @Bind(R.id.room_star_exit)
    ImageView mRoomStarExit;
    @Bind(R.id.roomid)
    TextView mRoomid;
    @Bind(R.id.coin)
    TextView mDotCoin;
    @Bind(R.id.close_live)
    ImageView mCloseLive;
    @Bind(R.id.room_header_img)
    FrescoImageView mRoomHeaderImg;
    @Bind(R.id.room_star_info)
    RelativeLayout mRoomStarInfo;
    @Bind(R.id.vcoin_con)
    LinearLayout mVcoinCon;
    @Bind(R.id.room_top_container)
    RelativeLayout mRoomTopContainer;
    /**
     * Chat input; messageSend reads and clears it, and showMessageSendLayout focuses it and opens
     * the keyboard.
     */
    @Bind(R.id.message_input_et)
    HnEditTextNoImg mMessageInput;
    @Bind(R.id.message_talk_tb)
    ToggleButton mMessageTalkTb;
    @Bind(R.id.message_send_tv)
    TextView mMessageSendTv;
    /**
     * Input bar shown in place of mBottomCon while typing; setUI's touch listener and
     * onLayoutChange swap the two back.
     */
    @Bind(R.id.audience_message_container)
    RelativeLayout mMessageContainer;
    @Bind(R.id.bottom_con)
    RelativeLayout mBottomCon;
    @Bind(R.id.room_bottom_rela)
    RelativeLayout mRoomBottomRela;
    @Bind(R.id.room_share_img)
    ImageView mRoomShareImg;
    @Bind(R.id.room_gift_img)
    ImageView mRoomGiftImg;

    /**
     * Used as the log tag and also as the request tag handed to every CommonUtil.request call in
     * this class.
     */
    private String TAG = "BackActivity";
    /**
     * Video address from the "back_url" extra; both init and the reconnect branch of mHandler pass
     * it to setVideoPath.
     */
    private String backUrl;

    private MediaControllerEx mMediaController;
    /**
     * Room data from the "roomInfo" extra; when it is null getInitData skips all setup, so no
     * video loads and no replay starts.
     */
    private EnterBackRoom roomInfo;
    /**
     * msg, userNickList, userLvList, typeList and luckymoney are parallel lists handed to
     * BackRoomMessageAdapter; showSynch appends one entry to each per chat row, so the same index
     * must describe the same message in all five.
     */
    private ArrayList<String> msg = new ArrayList<>();
    private ArrayList<String> userNickList = new ArrayList<>();
    private ArrayList<String> userLvList = new ArrayList<>();
    /**
     * showSynch always appends null here, which keeps this list the same length as msg so indexes
     * stay aligned with the other lists.
     */
    private ArrayList<ReceivedSockedBean> luckymoney = new ArrayList<>();
    private ArrayList<String> typeList = new ArrayList<>();
    private ArrayList<String> avatarList = new ArrayList<>();
    private ArrayList<String> guardList = new ArrayList<>();
    private ArrayList<String> userIdList = new ArrayList<>();
    private BigGiftActionManager mBigGiftActionManager;
    private BackRoomMessageAdapter mMessageAdapter;
    private Message messageAdapter;
    private Message mAddAdminMsg;
    private Message mKlickOutMsg;
    private Message mGagMsg;
    private Message messageNotify;
    private Message onlineAdapter;
    /**
     * Timer and task driving requestSynch; both stay null when liveId is empty, and onDestroy
     * cancels and clears them.
     */
    private Timer backTimer;
    private TimerTask backTask;
    private Message mOnlineNumber;
    private Message mGiftMsg;
    private Message mSycnchMsg;
    private PublicMessageInfo mMessageData;
    private Message mRobotMsg;
    private DanmuMessageInfo mDanmuData;
    private Message danmuMessage;
    private Message mSynchDanMu;
    private Message mSynchGift;
    private Message sendGuardMessage;
    private Message sendLuckyMoneyMessage;
    private DanmakuActionManager danmakuActionManager;
    /**
     * Non-null while a lucky-money opening animation set exists and cleared in its onAnimationEnd;
     * LuckyMoneyDoAnima returns early while it is set.
     */
    private AnimatorSet animatorSetHide;
    private AnimationDrawable mAnim;
    /**
     * Minimum change in the bottom bar's bottom edge, in pixels, that onLayoutChange treats as the
     * keyboard opening or closing; set to a third of the screen height.
     */
    private int keyHeight;
    private PopupWindow popupWindow;
    private PopupWindow reportpopupWindow;
    private boolean isFirstGift = true;
    private boolean isFirstUser;
    private boolean isPausePlayer = false;
    /**
     * True from the start to the end of the lucky-money animation; LuckyMoneyDoAnima only starts a
     * new set while it is false.
     */
    private boolean luckyAni_isOpen;
    /**
     * Display height in pixels, read once in getInitData as the base for keyHeight.
     */
    private int screenHeight;
    private PopupWindow mAnchorDetailPop;
    private UserDetail mDetailInfo;
    /**
     * Share state: platform holds the last chosen target, mShareAction is reused by every platform
     * button in initPopShare, and mShareAPI receives forwarded activity results.
     */
    private SHARE_MEDIA platform = null;
    private ShareAction mShareAction;
    private UMShareAPI mShareAPI = null;
    /**
     * Lucky-money popups; each close button dismisses its window and sets the field to null so
     * later checks see it as gone.
     */
    private PopupWindow mLuckyMoneyPop;
    /**
     * Halves of the envelope view, captured in showLuckyMoneyWindow and slid apart by
     * LuckyMoneyDoAnima, so that window must be built before the animation can run.
     */
    private RelativeLayout mLuckyMoney_shangCon;
    private ImageView mLuckyMoney_xia;
    /**
     * Follow label of the most recently built user card; requestFollow updates its text and color
     * after a follow succeeds.
     */
    private TextView mTvIsFollowed;
    private PopupWindow mLuckyMoneySuccessPop;
    private PopupWindow mLuckyMoneyFailedPop;
    private PopupWindow mguardPop;
    private PopupWindow mLuckyMoneyDetailPop;
    private String playBackId;

    @Override
    public int getContextViewId() {
        // Reads the launch extras before returning the layout id; roomInfo, backUrl and liveId set
        // here are read by getInitData, init and startSynch, so this must run before them.
        Intent intent = getIntent();
        mStarRoomId = intent.getStringExtra(Constants.Intent.STAR_ROOM_ID);
        roomInfo = (EnterBackRoom) intent.getSerializableExtra("roomInfo");
        backUrl = intent.getStringExtra("back_url");
        liveId = intent.getStringExtra("liveid");
        playBackId = intent.getStringExtra("playBackId");
        return R.layout.activity_playback;
    }

    @Override
    public void getInitView() {
        // Registration lets luckyMoneyClickEvent and giftHeaderEvent receive posted events;
        // onDestroy unregisters, and the two calls must stay paired so the bus does not keep
        // delivering to a finished activity.
        EventBus.getDefault().register(this);
        // Defaults to an empty string when no user id is stored; the share links are built from
        // this value, and with it empty the share callback shows an error toast instead of
        // reporting the share.
        mUserId = PreferenceUtils.getString(Constants.SP.USER_ID, "");
        // Share helpers are created once per activity; each share button reconfigures mShareAction
        // before sharing, and onActivityResult forwards to mShareAPI.
        mShareAPI = UMShareAPI.get(this);
        mShareAction = new ShareAction(this);
    }

    @Override
    public void getInitData() {
        // All setup, including the player and the message replay, happens only when roomInfo
        // arrived; without it the screen shows the bare layout.
        if (roomInfo != null) {
            HNUtil.log(TAG, "用户直播间得到的房间信息为：" + roomInfo);
            roomInfo.getNotify();
            // mRid and mUid both hold the anchor's id; the gift dialog, contribution page,
            // user-card request and lucky-money grab all pass it as the room id.
            mRid = roomInfo.getAnchor().getId();
            mUid = mRid;
            mCoin = roomInfo.getCoin();
            mOwnerid = roomInfo.getOwnerid();
            mLlMusic.setVisibility(View.GONE);
            mLiveNotice = roomInfo.getLive_notice();
            mLiveonlines = roomInfo.getAnchor().getLiveonlines();
            mRoomStarOnline.setText(mLiveonlines + "人");
            mRoomStarName.setText(roomInfo.getAnchor().getNick());
            mRoomid.setText(roomInfo.getAnchor().getId());
            mDotCoin.setText(roomInfo.getAnchor().getDot());
            mAvator = roomInfo.getAnchor().getAvator();
            // The avatar value is appended to a fixed upload base to form the image address; the
            // same base is used for every avatar and share image in this class.
            Uri uri = Uri.parse("http://img.example/upload/" + mAvator);
            mRoomHeaderImg.setImageURI(uri);
            mIsFollowed = roomInfo.isFollowed();
            if (mRoomStarFocus != null) {
                mRoomStarFocus.setVisibility(View.GONE);//房间页面不显示关注
            }
      /*
        设置软件盘
         */
            mMessageTalkTb.setVisibility(View.GONE);
            // Touching the bottom area closes the chat input, and the layout listener added next
            // watches for keyboard-sized height changes.
            setUI(mRoomBottomRela);
            mRoomBottomRela.addOnLayoutChangeListener(this);
            screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            // keyHeight is a third of the screen: on a 1920-pixel-tall display it is 640, so only
            // a bottom-edge jump larger than 640 pixels counts as the keyboard.
            keyHeight = screenHeight / 3;
        /*
        礼物控制控件
         */
            GiftManage.init(this);
        /*
        大礼物动画
         */
            mBigGiftActionManager = new BigGiftActionManager();
            // Each channel view is linked to its manager in both directions: the view receives the
            // manager through setDanAction and the manager receives the view through addChannel.
            mAniView.setDanAction(mBigGiftActionManager);
            mBigGiftActionManager.addChannel(mAniView);
        /*
        同屏动画
         */
            mSynchActionManager = new SynchActionManager();
            mSynchView.setDanAction(mSynchActionManager);
            mSynchActionManager.addChannel(mSynchView);

            // init runs last because startSynch, which it calls, schedules callbacks that use
            // mSynchActionManager and mGiftLl, both ready by this point.
            init();
        }
    }

    private void init() {
        // Keeps the display awake while this window is visible, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Scales the video to fill the parent view.
        mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);

        // The controller is attached but hidden, so no playback controls appear; onDestroy calls
        // destroyController on it.
        mMediaController = new MediaControllerEx(this, false, false);
        mMediaController.setHideController(true);
        mVideoView.setMediaController(mMediaController);

        // Options are applied before setVideoPath so that the timeouts and buffering limits set in
        // initPlayer govern this load.
        initPlayer();
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        // Loading starts here, but because initPlayer turns off start-on-prepared, frames play
        // only after start(), which onResume calls.
        mVideoView.setVideoPath(backUrl);
        // The replay timer starts right after the video is given its path, so the first message
        // window is requested as the video begins loading.
        startSynch();
    }

    /**
     * Replays the show's messages in step with the video: every 30 s the next 30 s of them
     * (getPlayBackMsg), each shown at its second. (Nothing started this part of the screen.)
     */
    private void startSynch() {
        // The adapter is attached even when liveId is empty, so the list always has one; it reads
        // the five parallel lists directly.
        mMessageAdapter = new BackRoomMessageAdapter(this, msg, luckymoney, userNickList, userLvList, typeList);
        mLvMessage.setAdapter(mMessageAdapter);
        // Without a live id there is nothing to request, so no timer is created and onDestroy's
        // null checks skip the cancel.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        backTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread; posting to the list
                // view moves requestSynch, and the start and end fields it changes, onto the main
                // thread.
                mLvMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        requestSynch();
                    }
                });
            }
        };
        // A daemon Timer does not keep the process alive; schedule(task, 0, 30000) fires at once
        // and then every 30 seconds of wall-clock time, independent of the player's position or
        // pause state.
        backTimer = new Timer(true);
        backTimer.schedule(backTask, 0, 30 * 1000);
    }

    private void requestSynch() {
        // from captures the window start before it moves, so the delays below are measured from
        // the start of the window this request asked for.
        final int from = start;
        RequestParam param = RequestParam.builder(this);
        param.put("liveid", liveId);
        param.put("start", start + "");
        param.put("end", end + "");
        // The window advances before the response arrives: the first call asks for 0 to 30, the
        // next for 30 to 60, and so on. A failed request is only logged, and its window is not
        // requested again.
        start = end;
        end += 30;
        CommonUtil.request(this, "/app/1/getPlayBackMsg", param, TAG, new HNResponseHandler<BackSynchModel>(this, BackSynchModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Returns without scheduling anything when model.getD() is null or the list view
                // is gone.
                if (model.getD() == null || mLvMessage == null) return;
                for (final BackSynch synch : model.getD()) {
                    // Each message waits its offset into the window: with from = 30, a message
                    // stamped 45 is shown after (45 - 30) * 1000 = 15000 ms. Handler treats a
                    // negative delay as zero, so a stamp before from shows at once.
                    mLvMessage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSynch(synch);
                        }
                    }, (synch.getTime() - from) * 1000L);
                }
            }

            @Override
            public void hnErr(int errCode, String err) {
                HNUtil.log(TAG, "回看同步失败：" + err);
            }
        });
    }

    /** A replayed message: gifts as in the live room (big ones full screen), the rest as chat rows. */
    private void showSynch(BackSynch synch) {
        // Gifts never enter the chat list; they return after being routed, so the parallel lists
        // hold only non-gift rows.
        if ("sendgift".equals(synch.getType())) {
            BackSynch.GiftInfoBean gift = synch.getGift_info();
            String name = gift.getName();
            // Three gift names, compared against string resources, count as big gifts and go to
            // the synch channel manager; any other gift goes to the left gift bar.
            if (name.equals(HnUiUtils.getString(R.string.biggift_hj)) || name.equals(HnUiUtils.getString(R.string.biggift_sjyt)) || name.equals(HnUiUtils.getString(R.string.biggift_lbjj))) {
                mSynchActionManager.addDanmu(synch);
            } else if (mGiftLl != null) {
                // Each replayed gift record is queued with a count of 1, and it is skipped when
                // the gift bar view is gone.
                mGiftLl.loadGift(GiftModel.create(gift.getGid(), name, 1, gift.getIcon(), synch.getUid(), synch.getNick(), synch.getAvatar(), synch.getRichlvl()));
            }
            return;
        }
        // The five appends must stay together so every list keeps the same length;
        // notifyDataSetChanged then redraws the list.
        msg.add(synch.getMsg());
        userNickList.add(synch.getNick());
        userLvList.add(synch.getRichlvl());
        typeList.add(synch.getType());
        luckymoney.add(null);
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Info events are only logged; returning false reports them as not handled here.
     */
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            HNUtil.log(TAG, "onInfo: " + what + ", " + extra);
            return false;
        }
    };
    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int videoSar, int videoDen) {
        }
    };
    /**
     * Timeout, disconnect and I/O errors set isNeedReconnect and lead to a delayed reload; every
     * other code, including MEDIA_ERROR_UNKNOWN which shows no toast, closes the activity.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            boolean isNeedReconnect = false;
            HNUtil.log(TAG, "Error happened, errorCode = " + errorCode);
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
                    showToastTips("播放器准备超时!");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.ERROR_CODE_READ_FRAME_TIMEOUT:
                    showToastTips("读取数据超时!");
                    isNeedReconnect = true;
                    break;
                case PLMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    break;
                default:
                    showToastTips("未知错误!");
                    break;
            }
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                finish();
            }
            // Returning true marks the error as handled by this listener.
            return true;
        }
    };
    /**
     * When the recording reaches its end the player shows a toast and closes the activity; there
     * is no replay-from-start path.
     */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            HNUtil.log(TAG, "Play Completed !");
            showToastTips("视频播放完成!");
            finish();
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int precent) {
            HNUtil.log(TAG, "onBufferingUpdate: " + precent);
        }
    };

    private PLMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer mp) {
            HNUtil.log(TAG, "onSeekComplete !");
        }
    };

    private void initPlayer() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        // Both the prepare timeout and the frame-read timeout are 10000 ms; exceeding either
        // surfaces as a timeout error code that mOnErrorListener answers with a reconnect.
        options.setInteger(AVOptions.KEY_GET_AV_FRAME_TIMEOUT, 10 * 1000);
        // 0 marks the source as on-demand rather than a live stream, and KEY_MEDIACODEC 0 keeps
        // decoding in software.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        // 1 -> hw codec enable, 0 -> disable
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 4000);
        // Buffering is capped at 4000 ms, and with start-on-prepared set to 0 the player waits for
        // an explicit start() after preparing.
        options.setInteger(AVOptions.KEY_START_ON_PREPARED, 0);
        mVideoView.setAVOptions(options);
    }

    private String mAvator;
    private String mOwnerid;

    /**
     * Starts true; onStop stores whether the app process is still in front, and onStart logs when
     * it was not.
     */
    private boolean isCurrentRunningForeground = true;

    /**
     * Scans the running processes for one at foreground importance whose name matches this app's
     * process name, returning false when none does.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(getApplicationInfo().processName)) {
                    Log.d(TAG, "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        Log.d(TAG, "EntryActivity isRunningBackGround");
        return false;
    }

    @Override
    public void onStart() {
        Log.e(TAG, "onStart.");
        super.onStart();
        if (!isCurrentRunningForeground) {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
        }
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
        // Resuming clears the pause flag before playback starts, so errors raised right away can
        // still toast and schedule a reconnect.
        mIsActivityPaused = false;
        mVideoView.start();
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause.");
        super.onPause();
        // Marking the activity paused means a pending reconnect message will finish the activity
        // rather than restart the stream, and toasts are suppressed.
        mIsActivityPaused = true;
        mVideoView.pause();
    }

    @Override
    public void onStop() {
        Log.e(TAG, "onStop.");
        super.onStop();
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both the Timer and its task stops further requestSynch calls, so no new
        // 30-second windows are requested.
        if (backTimer != null) {
            backTimer.cancel();
            backTimer = null;
        }
        if (backTask != null) {
            backTask.cancel();
            backTask = null;
        }
        // stopPlayback releases the player; the view and controller fields are then set to null.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mMediaController != null) {
            mMediaController.destroyController();
        }
        mMediaController = null;
        mVideoView = null;
        // recycleData empties the gift bar, and unregistering stops EventBus delivering
        // lucky-money and avatar events to this activity.
        recycleData();
        EventBus.getDefault().unregister(this);
    }

    private Toast mToast;

    /**
     * Toasts are dropped while mIsActivityPaused is true, which includes the time before the first
     * onResume.
     */
    private void showToastTips(final String tips) {
        if (mIsActivityPaused) {
            return;
        }

        // Posting through runOnUiThread lets this be called from any thread; the previous toast is
        // cancelled first so only the newest message shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(BackActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }


    /**
     * The one message type mHandler handles; sendReconnectMessage clears the queue before posting
     * it, so at most one reload is pending.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;

    /**
     * Bound to the main looper, so the reload runs on the UI thread whichever thread asked for it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    // 当从播放页面退出时，不再进行重连操作
                    if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                        finish();
                        return;
                    }
                    // 当网络不可用时，延时重连操作
                    if (!Utils.isNetworkAvailable(BackActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    // Reloads the same backUrl and calls start; a further error goes back through
                    // mOnErrorListener, which may schedule another attempt.
                    mVideoView.setVideoPath(backUrl);
                    mVideoView.start();
                    break;
                default:
                    break;
            }
        }
    };
    private boolean mPaused = false;
    /**
     * Starts true so nothing toasts or reconnects until onResume runs; onPause sets it back to
     * true.
     */
    private boolean mIsActivityPaused = true;

    /**
     * Example: an I/O error shows a toast, drops anything queued on mHandler and retries after 500
     * ms; while the network stays down, each attempt reposts itself every 500 ms.
     */
    private void sendReconnectMessage() {
        showToastTips("正在重连...");
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * One handler for the bound buttons; the close-room button, like the back key, opens the exit
     * dialog instead of finishing directly.
     */
    @OnClick({R.id.close_back, R.id.room_star_exit, R.id.room_star_focus, R.id.room_share_img, R.id.room_gift_img, R.id.vcoin_con})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_back://关闭直播间
                showNoProject();
                break;
            case R.id.room_share_img://分享
                initPopShare(view);
                break;
            case R.id.room_gift_img:
                // Opens the gift panel in gift mode with the room ids, coin balance and avatar
                // from roomInfo; ToGuardContainer opens the same dialog in guard mode under the
                // same tag.
                mGiftDialog = GiftDialog.newInstance(mRid, mCoin, mUid, mOwnerid, roomInfo.getAvatar(), "gift");
                mFragmentManager = this.getSupportFragmentManager();
                mGiftDialog.show(mFragmentManager, "gift");
                break;
            case R.id.room_star_focus:
                if (!mIsFollowed) {
                    requestFollow(roomInfo.getAnchor().getId());
                }
                break;
            case R.id.room_star_exit:
                // Disabling the button first keeps a second tap from reaching finish again while
                // the activity closes.
                mRoomStarExit.setEnabled(false);
                //关闭直播间
                finish();
                break;
            case R.id.vcoin_con://直播间贡献值
                Intent intent = new Intent(this, LiveContributionActivity.class);
                // The contribution page receives the anchor id held in mUid.
                intent.putExtra("id", mUid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the guard result at 80% of the screen width (864 pixels on a 1080-wide screen),
     * dimming the window the same way windowCommonParam does; level 1, 2 or 3 picks the title and
     * banner, and any other level keeps the layout's defaults.
     */
    private void showGuardWindow(SendGuardSocket data) {
        View popView = View.inflate(this, R.layout.layout_guard_success, null);
        mguardPop = new PopupWindow(popView);
        mguardPop.setOutsideTouchable(true);
        int Screenwidth = DisplayUtils.getWidthPx(this);
        mguardPop.setWidth((int) (Screenwidth * 0.8));
        mguardPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mguardPop.setFocusable(true);
        mguardPop.setBackgroundDrawable(new BitmapDrawable());
        mguardPop.showAtLocation(mRoomBottomRela, Gravity.CENTER, 0, 0);
        android.view.WindowManager.LayoutParams params = BackActivity.this.getWindow().getAttributes();
        params.alpha = 0.5f;
        BackActivity.this.getWindow().setAttributes(params);
        mguardPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams p = BackActivity.this.getWindow().getAttributes();
                p.alpha = 1f;
                BackActivity.this.getWindow().setAttributes(p);
            }
        });
        ImageView guardImg = (ImageView) popView.findViewById(R.id.guard_img);
        TextView guardMonth = (TextView) popView.findViewById(R.id.guard_month);
        TextView guardLevel = (TextView) popView.findViewById(R.id.guard_level);
        TextView guardEnsure = (TextView) popView.findViewById(R.id.guard_ensure);
        TextView expire = (TextView) popView.findViewById(R.id.tv_expire);
        int lvl = data.getData().getLvl();
        int num = data.getData().getNum();
        String expi = data.getData().getExpire();
        HNUtil.log(TAG, "用户守护等级：" + lvl + "  月份：" + num);
        guardMonth.setText("恭喜，你已成功守护主播");
        expire.setText("到期时间为：" + expi);
        if (lvl == 1) {
            guardLevel.setText("青铜守护");
            guardImg.setImageResource(R.mipmap.banner_qingtong);
        } else if (lvl == 2) {
            guardLevel.setText("白银守护");
            guardImg.setImageResource(R.mipmap.banner_baiyin);
        } else if (lvl == 3) {
            guardLevel.setText("黄金守护");
            guardImg.setImageResource(R.mipmap.banner_huangjing);
        }
        guardEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mguardPop != null) {
                    mguardPop.dismiss();
                }
            }
        });

    }

    /**
     * Fetches a room member's card with rid set to the anchor id and uid set to the member, stores
     * it in mDetailInfo and shows it; a failure is only logged.
     */
    private void requestAnchorOrAudiDetail(final View view, final String flag, String id) {
        RequestParam param = RequestParam.builder(this);
        param.put("rid", mUid);
        param.put("uid", id);
        CommonUtil.request(BackActivity.this, "/app/1/getRoomUserInfo", param, TAG, new HNResponseHandler<UserDetailModel>(BackActivity.this, UserDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求详情数据失败..." + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "详情返回数据：" + response);
                mDetailInfo = model.getD();
                showAnchorOrAudiDetail(view, mDetailInfo, flag);
            }
        });
    }

    /**
     * Builds the user card; detailInfo is the object kept in mDetailInfo, so requestFollow's
     * setIsfollow(true) is seen by the follow label's click check and stops repeat follow
     * requests.
     */
    private void showAnchorOrAudiDetail(final View view, final UserDetail detailInfo, String flag) {
        View popView = View.inflate(this, R.layout.layout_live_user_detail, null);
        mAnchorDetailPop = new PopupWindow(popView);
        mAnchorDetailPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mAnchorDetailPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        windowCommonParam(mAnchorDetailPop);
        mTvIsFollowed = (TextView) popView.findViewById(R.id.tv_isfollowed);
        if (detailInfo.isIsfollow()) {
            mTvIsFollowed.setText("已关注");
            mTvIsFollowed.setTextColor(Color.parseColor("#B3B3B3"));
        } else {
            mTvIsFollowed.setText("关注");
            mTvIsFollowed.setTextColor(Color.parseColor("#fb9b00"));
        }
        mTvIsFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!detailInfo.isIsfollow()) {
                    requestFollow(detailInfo.getId());
                }
            }
        });

        // Reporting first loads the reason list from the server, which then closes this card and
        // opens the report sheet anchored to view.
        TextView report = (TextView) popView.findViewById(R.id.room_report_tv);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HNUtil.log(TAG, "举报");
                requestGetReport(view, detailInfo);
            }
        });
        ImageView dLogDismissImg = (ImageView) popView.findViewById(R.id.room_dismiss_img);
        dLogDismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showing = mAnchorDetailPop.isShowing();
                if (showing) {
                    mAnchorDetailPop.dismiss();
                }
            }
        });

        FrescoImageView header = (FrescoImageView) popView.findViewById(R.id.anchor_head_img);
        header.setImageURI(Uri.parse("http://img.example/upload/" + detailInfo.getAvatar()));
        TextView dLogNickNameTv = (TextView) popView.findViewById(R.id.room_nickname_tv);
        dLogNickNameTv.setText(detailInfo.getNick());
        TextView level = (TextView) popView.findViewById(R.id.level);
        level.setText(detailInfo.getRichlvl());
        TextView dLogVnumberTv = (TextView) popView.findViewById(R.id.room_vnumber_tv);
        dLogVnumberTv.setText("小河号：" + detailInfo.getId());
        TextView dLogApproveTv = (TextView) popView.findViewById(R.id.room_approve_tv);
        // A livename of "0" and any other non-empty value pick the two approval labels; an empty
        // value leaves the layout's text as it is.
        if (!TextUtils.isEmpty(detailInfo.getLivename())) {
            if ("0".equals(detailInfo.getLivename())) {
                dLogApproveTv.setText("未认证：");
            } else {
                dLogApproveTv.setText("认证：");
            }
        }
        TextView dLogApproveNickTv = (TextView) popView.findViewById(R.id.room_approve_nick);
        // An empty level name or intro shows a placeholder instead of blank text.
        if (!TextUtils.isEmpty(detailInfo.getLvlname())) {
            dLogApproveNickTv.setText(detailInfo.getLvlname());
        } else {
            dLogApproveNickTv.setText("无");
        }
        TextView dLogIntroTv = (TextView) popView.findViewById(R.id.room_intro_tv);
        if (!TextUtils.isEmpty(detailInfo.getIntro())) {
            dLogIntroTv.setText(detailInfo.getIntro());
        } else {
            dLogIntroTv.setText("无");
        }
        TextView dLogPutGiftTv = (TextView) popView.findViewById(R.id.room_put_gift_tv);
        dLogPutGiftTv.setText("收礼：" + detailInfo.getReceived());
        TextView dLogPullGiftTv = (TextView) popView.findViewById(R.id.room_pull_gift_tv);
        dLogPullGiftTv.setText("送礼：" + detailInfo.getSend());
        TextView dLogFocusTv = (TextView) popView.findViewById(R.id.room_focus_tv);
        dLogFocusTv.setText("关注：" + detailInfo.getFollowings());
        TextView dLogFansTv = (TextView) popView.findViewById(R.id.room_fans_tv);
        dLogFansTv.setText("粉丝：" + detailInfo.getFollowers());
        TextView guard = (TextView) popView.findViewById(R.id.guard);
        guard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToGuardContainer();
            }
        });

        TextView dLogPrivacyTv = (TextView) popView.findViewById(R.id.private_letter);
        // The private-letter entry is always hidden on this screen.
        if (dLogPrivacyTv.getVisibility() == View.VISIBLE) {
            dLogPrivacyTv.setVisibility(View.GONE);
        }

        TextView dLogHomePageTv = (TextView) popView.findViewById(R.id.room_homepage_tv);
        dLogHomePageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToHomepage(detailInfo);

            }
        });
    }

    private void ToGuardContainer() { // 跳转到礼物面板守护界面。
        // Closes the user card before opening the gift dialog in guard mode; mAnchorDetailPop must
        // exist, which holds when this is reached from the card's guard button.
        mAnchorDetailPop.dismiss();
        mGiftDialog = GiftDialog.newInstance(mRid, mCoin, mUid, mOwnerid, roomInfo.getAvatar(), "guard");
        mFragmentManager = this.getSupportFragmentManager();
        mGiftDialog.show(mFragmentManager, "gift");
    }

    private void ToHomepage(UserDetail detailInfo) {
        Intent intent = new Intent(this, HnAnchorInfoActivity.class);
        // Opens the member's home page with their id and the owner id in a new task, then closes
        // the card.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.Intent.ANCHOR_ID, detailInfo.getId());
        intent.putExtra("ownerId", mOwnerid);
        startActivity(intent);
        mAnchorDetailPop.dismiss();
    }

    /**
     * EventBus delivers a tapped lucky-money row here; the grab flow starts by asking the server
     * whether this user already tried.
     */
    @Subscribe
    public void luckyMoneyClickEvent(LuckyMoneyEvent event) {
        ReceivedSockedBean lucky = event.getLucky();
        requestIsRob(lucky);
    }

    private void requestIsRob(final ReceivedSockedBean lucky) {
        // The envelope id from the socket payload is the lmid sent to isRob, the detail request
        // and robMoney alike.
        final String id = lucky.getData().getLuckMoeny().getId();
        RequestParam param = RequestParam.builder(this);
        param.put("lmid", id); //红包ID
        CommonUtil.request(BackActivity.this, "/app/1/isRob", param, TAG, new HNResponseHandler<IsRobModel>(BackActivity.this, IsRobModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "是否抢过红包失败：" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                IsRob data = model.getD();
                // If the user has not tried yet, the envelope popup opens; otherwise state 0 loads
                // the detail list in success mode, state 1 shows the failed popup and state 2
                // shows nothing. A null payload shows nothing.
                if (data != null) {
                    boolean isrob = data.isIsrob();
                    if (isrob) {
                        String state = data.getState(); //for 0 成功  1 没抢到 2 领完
                        if (state.equals("0")) {
                            if (isrob) { // 红包已领取
                                requestLuckyMoneyDetail(id, "success");
                            } else {
                                requestLuckyMoneyDetail(id, "failed");
                            }
                        } else if (state.equals("1")) {
                            showLuckyMoneyFailedWindow(lucky);
                        } else if (state.equals("2")) {
                            // 红包领完
                        }
                    } else {
                        showLuckyMoneyWindow(lucky);
                    }
                }
            }
        });
    }

    /**
     * Shows the sender's envelope; tapping its upper part runs LuckyMoneyDoAnima, which needs the
     * two halves captured here.
     */
    private void showLuckyMoneyWindow(final ReceivedSockedBean luckyMoney) {
        View popView = View.inflate(this, R.layout.layout_receive_luckymoney, null);
        mLuckyMoneyPop = new PopupWindow(popView);
        mLuckyMoneyPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mLuckyMoneyPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        windowCommonParam(mLuckyMoneyPop);

        final String nick = luckyMoney.getData().getFuser().getNick();
        String avatar = luckyMoney.getData().getFuser().getAvatar();
        popView.findViewById(R.id.receive_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field after dismiss marks the popup as closed for later null
                // checks.
                if (mLuckyMoneyPop != null && mLuckyMoneyPop.isShowing()) {
                    mLuckyMoneyPop.dismiss();
                    mLuckyMoneyPop = null;
                }
            }
        });
        FrescoImageView header = (FrescoImageView) popView.findViewById(R.id.receive_header);
        header.setImageURI(Uri.parse("http://img.example/upload/" + avatar));
        TextView senderNick = (TextView) popView.findViewById(R.id.receive_nick);
        senderNick.setText(nick + "发了一个红包");
        mLuckyMoney_shangCon = (RelativeLayout) popView.findViewById(R.id.receive_shangcontainer);
        popView.findViewById(R.id.receive_shang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyMoneyDoAnima(luckyMoney);
            }
        });
        mLuckyMoney_xia = (ImageView) popView.findViewById(R.id.receive_xia);
    }

    /**
     * Shows the grab result at 80% width and 60% height of the screen: on 1080 by 1920 that is 864
     * by 1152 pixels. The amount comes from getRob_money and the rows from getList.
     */
    private void showLuckyMoneySuccessWindow(LuckyMoneyResult result) {
        View popView = View.inflate(this, R.layout.layout_luckymoney_success, null);
        mLuckyMoneySuccessPop = new PopupWindow(popView);
        int Screenwidth = DisplayUtils.getWidthPx(this);
        mLuckyMoneySuccessPop.setWidth((int) (Screenwidth * 0.8));
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        mLuckyMoneySuccessPop.setHeight((int) (screenHeight * 0.6));
        windowCommonParam(mLuckyMoneySuccessPop);

        TextView successCoin = (TextView) popView.findViewById(R.id.success_coin); // 获取到豌豆数量
        ListView successListView = (ListView) popView.findViewById(R.id.success_listview);
        successCoin.setText(result.getRob_money());//for self
        LuckyMoneyAdapter adapter = new LuckyMoneyAdapter(this, result.getList());
        successListView.setAdapter(adapter);
        popView.findViewById(R.id.success_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLuckyMoneySuccessPop != null && mLuckyMoneySuccessPop.isShowing()) {
                    mLuckyMoneySuccessPop.dismiss();
                    mLuckyMoneySuccessPop = null;
                }
            }
        });
    }

    /**
     * Reuses the success layout for the claim list. The "failed" flag hides the amount header and
     * shows the missed notice; any other flag fills the amount from the list.
     */
    private void showLuckyMoneyDetailWindow(List<LuckyMoneyDetail> list, String flag) {
        final View popView = View.inflate(this, R.layout.layout_luckymoney_success, null);
        mLuckyMoneyDetailPop = new PopupWindow(popView);
        int Screenwidth = DisplayUtils.getWidthPx(this);
        mLuckyMoneyDetailPop.setWidth((int) (Screenwidth * 0.8));
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        mLuckyMoneyDetailPop.setHeight((int) (screenHeight * 0.6));
        windowCommonParam(mLuckyMoneyDetailPop);

        TextView successCoin = (TextView) popView.findViewById(R.id.success_coin); // 获取到豌豆数量
        LinearLayout container = (LinearLayout) popView.findViewById(R.id.success_container);// 头部
        TextView failed = (TextView) popView.findViewById(R.id.failed);//用户没有抢到红包
        TextView tvSuccOrFailed = (TextView) popView.findViewById(R.id.tv_succ_or_failed);

        if (flag.equals("failed")) {
            if (container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            }
            if (failed.getVisibility() == View.GONE) {
                failed.setVisibility(View.VISIBLE);
            }
            tvSuccOrFailed.setText("红包详情");
        } else {
            tvSuccOrFailed.setText("抢到红包");
            // The amount is the rob_money of the entry whose uid equals mOwnerid; with no match
            // the layout's text stays, and with several matches the last one wins.
            for (int i = 0; i < list.size(); i++) {
                LuckyMoneyDetail detail = list.get(i);
                if (detail.getUid().equals(mOwnerid)) { // 设置自己抢到的红包数量
                    successCoin.setText(detail.getRob_money());  // 获取到豌豆数量
                }
            }
        }
        ListView successListView = (ListView) popView.findViewById(R.id.success_listview);
        LuckyMoneyAdapter adapter = new LuckyMoneyAdapter(this, list);
        successListView.setAdapter(adapter);
        popView.findViewById(R.id.success_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLuckyMoneyDetailPop != null && mLuckyMoneyDetailPop.isShowing()) {
                    mLuckyMoneyDetailPop.dismiss();
                    mLuckyMoneyDetailPop = null;
                }
            }
        });
    }

    /**
     * Shown when the server says this user missed the envelope or when robMoney fails; its detail
     * link asks for the claim list in failed mode.
     */
    private void showLuckyMoneyFailedWindow(final ReceivedSockedBean luckyMoney) {
        View popView = View.inflate(this, R.layout.layout_luckymoney_failed, null);
        mLuckyMoneyFailedPop = new PopupWindow(popView);
        int Screenwidth = DisplayUtils.getWidthPx(this);
        mLuckyMoneyFailedPop.setWidth((int) (Screenwidth * 0.8));
        mLuckyMoneyFailedPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        windowCommonParam(mLuckyMoneyFailedPop);

        FrescoImageView header = (FrescoImageView) popView.findViewById(R.id.failed_header);
        TextView nick = (TextView) popView.findViewById(R.id.failed_nick);

        String SenderNick = luckyMoney.getData().getFuser().getNick();
        String avatar = luckyMoney.getData().getFuser().getAvatar();
        header.setImageURI(Uri.parse("http://img.example/upload/" + avatar));
        nick.setText(SenderNick + "发了一个红包");
        popView.findViewById(R.id.failed_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLuckyMoneyFailedPop != null && mLuckyMoneyFailedPop.isShowing()) {
                    mLuckyMoneyFailedPop.dismiss();
                    mLuckyMoneyFailedPop = null;
                }
            }
        });

        popView.findViewById(R.id.failed_showdetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLuckyMoneyDetail(luckyMoney.getData().getLuckMoeny().getId(), "failed");
            }
        });
    }

    /**
     * Loads the envelope's claim list, closes the failed popup if it is open so two windows are
     * not stacked, then shows the detail window in the given mode.
     */
    private void requestLuckyMoneyDetail(String id, final String flag) {
        RequestParam param = RequestParam.builder(this);
        param.put("lmid", id);
        CommonUtil.request(this, "/app/1/getLuckMoney", param, TAG, new HNResponseHandler<LuckyMoneyDetailModel>(this, LuckyMoneyDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "获取红包详情失败：" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                List<LuckyMoneyDetail> list = model.getD();//领取详情
                if (mLuckyMoneyFailedPop != null && mLuckyMoneyFailedPop.isShowing()) {
                    mLuckyMoneyFailedPop.dismiss();
                    mLuckyMoneyFailedPop = null;
                }
                showLuckyMoneyDetailWindow(list, flag);
            }
        });
    }

    /*
        控制popupwindow显示时候的灰度
         */
    public void windowCommonParam(PopupWindow window) {
        // Shows the popup centred over the bottom bar and halves the window alpha, restoring it to
        // 1 on dismiss; callers set width and height before calling because the window is shown
        // here. The empty background drawable lets outside taps dismiss it.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(mRoomBottomRela, Gravity.CENTER, 0, 0);
        android.view.WindowManager.LayoutParams params = BackActivity.this.getWindow().getAttributes();
        params.alpha = 0.5f;
        BackActivity.this.getWindow().setAttributes(params);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                android.view.WindowManager.LayoutParams p = BackActivity.this.getWindow().getAttributes();
                p.alpha = 1f;
                BackActivity.this.getWindow().setAttributes(p);
            }
        });
    }

    private boolean isOpen;
    private boolean isGag = false;

    private void LuckyMoneyDoAnima(final ReceivedSockedBean luckyMoney) {
        // The top half slides up by its own height and the bottom half down by its own: a
        // 300-pixel top moves from 0 to -300. Heights are read now, so the popup must already be
        // laid out.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mLuckyMoney_shangCon, "translationY", 0.0f, -mLuckyMoney_shangCon.getHeight());
        ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(mLuckyMoney_xia, "translationY", 0.0f, mLuckyMoney_xia.getHeight());
        // One AnimatorSet is built per opening and cleared when it ends; taps while it exists are
        // ignored, so only one listener fires on end.
        if (animatorSetHide != null) {
            return;
        }
        animatorSetHide = new AnimatorSet();
        animatorSetHide.playTogether(topAnim, bottomAnim);
        // Both halves move together over 500 ms.
        animatorSetHide.setDuration(500);
        animatorSetHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                luckyAni_isOpen = false;
                // At the end the envelope closes, the guard field is cleared so a new envelope can
                // animate, and only then is robMoney requested.
                mLuckyMoneyPop.dismiss();
                if (animatorSetHide != null) {
                    animatorSetHide = null;
                }
                // 抢红包接口
                requestLuckyMoneyResult(luckyMoney);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                luckyAni_isOpen = true;
            }
        });
        // luckyAni_isOpen adds a second check so a set is not started while another is still
        // running.
        if (luckyAni_isOpen == false) {
            animatorSetHide.start();
        }
    }

    /**
     * Grabs the envelope for the room in mUid; an error shows the failed popup, and a non-null
     * model.getD() shows the success popup.
     */
    private void requestLuckyMoneyResult(final ReceivedSockedBean luckyMoney) {
        String id = luckyMoney.getData().getLuckMoeny().getId();
        RequestParam param = RequestParam.builder(this);
        param.put("lmid", id);
        param.put("rid", mUid);
        CommonUtil.request(BackActivity.this, "/app/1/robMoney", param, TAG, new HNResponseHandler<LuckyMoneyResultModel>(BackActivity.this, LuckyMoneyResultModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "抢红包失败，请稍后重试：" + msg);
                showLuckyMoneyFailedWindow(luckyMoney);
            }

            @Override
            public void hnSuccess(String response) {
                if (model.getD() != null) {
                    LuckyMoneyResult result = model.getD();
                    showLuckyMoneySuccessWindow(result);
                }
            }
        });
    }

    /**
     * Follows the given user; on success the header follow button is hidden, the stored card and
     * its label switch to followed, and a toast confirms.
     */
    private void requestFollow(String id) {
        RequestParam param = RequestParam.builder(this);
        param.put("uid", id);
        CommonUtil.request(BackActivity.this, "/app/1/addFollow", param, TAG, new HNResponseHandler<BaseResponseModel>(BackActivity.this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "关注失败" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                if (mRoomStarFocus.getVisibility() == View.VISIBLE) {
                    mRoomStarFocus.setVisibility(View.GONE);
                }
                if (mDetailInfo != null) {
                    mDetailInfo.setIsfollow(true);
                }
                if (mTvIsFollowed != null) {
                    mTvIsFollowed.setText("已关注");
                    mTvIsFollowed.setTextColor(Color.parseColor("#B3B3B3"));
                }

                CommonUtil.ToastShow("关注成功");

            }
        });
    }

    /**
     * Fetches the report reasons; on success the user card closes and the reasons are shown in a
     * bottom sheet.
     */
    private void requestGetReport(final View v, final UserDetail detailInfo) {
        RequestParam param = RequestParam.builder(this);
        CommonUtil.request(this, "/app/1/getReport", param, TAG, new HNResponseHandler<ReportModel>(this, ReportModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "获取举报内容接口失败" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "获取举报内容接口成功:  " + response);
                List<String> reportList = model.getD();
                mAnchorDetailPop.dismiss();
                showReportWindow(v, reportList, detailInfo);
            }
        });
    }

    /**
     * Sends the chosen reason with the reported user's id, then toasts the text from model.getM().
     */
    private void requestCommitReport(String content, final UserDetail detailInfo) {
        RequestParam param = RequestParam.builder(this);
        param.put("uid", detailInfo.getId());
        param.put("word", content);
        CommonUtil.request(this, "/app/1/reportUser", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "举报失败" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                CommonUtil.ToastShow(model.getM());
            }
        });
    }

    private void setUI(View view) {
        //防止非EditText的时候，跳出键盘 Edittext是弹出软键盘，其他类型控件是收起软件盘
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch while the input is open swaps back to the bottom bar, hides the
                    // keyboard and slides the top bar in; returning false lets the touch continue
                    // to the view.
                    if (mMessageContainer.getVisibility() == View.VISIBLE) {
                        mBottomCon.setVisibility(View.VISIBLE);
                        mMessageContainer.setVisibility(View.GONE);
                        hideSoftKeyBoard();
                        animateToShow();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sends the trimmed input as a public message unless it is empty, and clears the input either
     * way.
     */
    private void messageSend() {
        String messageContent = mMessageInput.getText().toString().trim();
        if (isGag == true) {
            CommonUtil.ToastShow("您已被禁言！");
        }
        if (TextUtils.isEmpty(messageContent)) {
            CommonUtil.ToastShow("请输入内容！");
        } else {
            HNUtil.log(TAG, "输入的内容为：" + messageContent);
            HNUtil.log(TAG, "请求公共消息接口");
            requestPublicMsg(messageContent);
        }
        mMessageInput.setText("");
    }

    /**
     * Posts to the anchor's room; the result is only logged, and nothing is added to the local
     * message list here.
     */
    private void requestPublicMsg(String messageContent) {
        HNUtil.log(TAG, "mUid为：" + roomInfo.getAnchor().getId());
        RequestParam param = RequestParam.builder(this);
        param.put("rid", roomInfo.getAnchor().getId());
        param.put("msg", messageContent);
        CommonUtil.request(BackActivity.this, "/app/1/sendPubmsg", param, TAG, new HNResponseHandler<MessageModel>(BackActivity.this, MessageModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "公共消息提交到服务器成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "公共消息提交到服务器失败");
            }
        });
    }

    /**
     * Swaps the bottom bar for the input, gives it focus and opens the keyboard; onLayoutChange
     * then sees the layout shrink and hides the top bar.
     */
    private void showMessageSendLayout() {
        mBottomCon.setVisibility(View.GONE);
        mMessageContainer.setVisibility(View.VISIBLE);
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        openSoftKeyBoard();
    }

    /**
     * 打开软键盘
     */
    private void openSoftKeyBoard() {
        InputMethodManager m = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so it opens only if it was closed.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of whichever view currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //两次布局高度差大于keyheight 则说明键盘弹起 两个值都不为零则说明能明显比较
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // Example with keyHeight 640: a bottom going from 1800 to 1000 shrinks by 800, so the
            // top bar hides; going back to 1800 grows by 800, so the input closes and the top bar
            // returns. Zero values from a first layout are ignored.
            animateToHide();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            if (mMessageContainer.getVisibility() == View.VISIBLE) {
                mBottomCon.setVisibility(View.VISIBLE);
                mMessageContainer.setVisibility(View.GONE);
            }
            animateToShow();
        }

    }

    private void animateToShow() {
        // Slides the top bar from above the screen back to 0. The offset is its height plus
        // HNUtil.dip2px(this, 20), so a 200-pixel bar with a 60-pixel margin starts at -260.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY", -(mRoomTopContainer.getHeight() + HNUtil.dip2px(this, 20)), 0);
        topAnim.setDuration(300);
        topAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        // isOpen is true while either top-bar animation runs, so a show or hide requested
        // mid-animation is dropped.
        if (isOpen == false) {
            topAnim.start();
        }
    }

    private void animateToHide() {
        // Mirror of animateToShow: moves the top bar from 0 to the same negative offset above the
        // screen.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY", 0, -(mRoomTopContainer.getHeight() + HNUtil.dip2px(this, 20)));
        topAnim.setDuration(300);
        topAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOpen = true;
            }
        });
        if (isOpen == false) {
            topAnim.start();
        }
    }

    private void showReportWindow(View view, List<String> reportList, final UserDetail detailInfo) {
        View pop = View.inflate(this, R.layout.pop_report, null);
        // Focusable full-width sheet; the background drawable and outside-touchable flag let a tap
        // outside dismiss it.
        reportpopupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        reportpopupWindow.setOutsideTouchable(true);
        reportpopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView reportListView = (ListView) pop.findViewById(R.id.report_listview);
        TextView reportCancel = (TextView) pop.findViewById(R.id.report_cancel);
        reportListView.setAdapter(new ReportAdapter(reportList, this));
        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reason text comes from the row's ReportViewHolder tag rather than the
                // adapter position; the report is sent and the sheet closed.
                ReportAdapter.ReportViewHolder holder = (ReportAdapter.ReportViewHolder) view.getTag();
                String content = holder.getContent();
                HNUtil.log(TAG, "举报内容点击为：" + content);
                requestCommitReport(content, detailInfo);
                reportpopupWindow.dismiss();
            }
        });
        reportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportpopupWindow.dismiss();
            }
        });
        reportpopupWindow.setAnimationStyle(R.style.pop_list);
        reportpopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called from onDestroy; cleanAll runs on the gift bar only while the view reference still
     * exists.
     */
    private void recycleData() {
       /*
       回收用到的静态变量的资源
        */
        if (mGiftLl != null) {
            mGiftLl.cleanAll();
        }
    }

    private String mCoin;
    private String mCount;
    private String mLiveonlines;
    private String mUid;
    private GiftDialog mGiftDialog;
    private FragmentManager mFragmentManager;
    private String mRid;
    private String mLiveNotice;
    private String mStarRoomId;
    private String liveId;
    private String mUserId;
    private String mUserMsg;
    private String mOnlineId;
    private boolean mIsFollowed;
    private boolean mIsDanmu;
    /**
     * Bounds, in seconds of recording, of the next replay window requested by requestSynch; both
     * advance by 30 on each call, starting at 0 to 30.
     */
    private int start = 0;
    private int end = 30;
    private int synchGiftNum = 0;


    /**
     * Share result callback: on success the share is reported to the server only when a user id is
     * stored, otherwise an error toast shows; failures and cancels only toast.
     */
    private UMShareListener mUMShareListene = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("---友盟--->" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                HnToast.showToastShort("分享成功");
            } else {
                HnToast.showToastShort("分享成功");

            }
            if (!TextUtils.isEmpty(mUserId)) {
                requestShareNet(mUserId);
            } else {
                HnToast.showToastShort("分享错误");
            }


        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            HnToast.showToastShort("分享失败");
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
            HnToast.showToastShort("分享取消");
        }


    };

    /*
        分享界面
         */
    private void initPopShare(View view) {
        View pop = View.inflate(this, R.layout.pop_live_share, null);
        // Bottom share sheet; each platform button below fills mShareAction, shares, then closes
        // the sheet through onDismissPup.
        popupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.pop_list);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //直播间返回
        TextView back = (TextView) pop.findViewById(R.id.pop_live_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        //朋友圈
        LinearLayout friendsImg = (LinearLayout) pop.findViewById(R.id.pop_live_share_friends);
        friendsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_WEIXIN_CIRCLE);
                // The link token is the user id twice, joined by an underscore: id 1001 gives
                // 1001_1001, which is passed through HNUtil.encryptBASE64 and appended to the
                // share path. All four buttons build it the same way.
                String flagFriends = mUserId + "_" + mUserId;
                mShareAction.withTargetUrl("http://img.example/h5/share/" + HNUtil.encryptBASE64(flagFriends));
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), "http://img.example/upload/" + mAvator));
                // setCallback routes the outcome to mUMShareListene, which reports successful
                // shares through requestShareNet.
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                onDismissPup();

            }
        });
        //微信好友
        LinearLayout weChatImg = (LinearLayout) pop.findViewById(R.id.pop_live_share_weixin);
        weChatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = SHARE_MEDIA.WEIXIN;
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_WECHAT);
                String flagWeChat = mUserId + "_" + mUserId;
                mShareAction.withTargetUrl("http://img.example/h5/share/" + HNUtil.encryptBASE64(flagWeChat));
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), "http://img.example/upload/" + mAvator));
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                onDismissPup();

            }
        });
        //微博好友
        LinearLayout sinaImg = (LinearLayout) pop.findViewById(R.id.pop_live_share_sina);
        sinaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = SHARE_MEDIA.SINA;
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_SINA);
                String flagSina = mUserId + "_" + mUserId;
                mShareAction.withTargetUrl("http://img.example/h5/share/" + HNUtil.encryptBASE64(flagSina));
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), "http://img.example/upload/" + mAvator));
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                onDismissPup();

            }
        });
        //qq好友
        LinearLayout qq = (LinearLayout) pop.findViewById(R.id.pop_live_share_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = SHARE_MEDIA.QQ;
                mShareAction.withText(Constants.DESCRIBE_TEXT.SHARE_QQ);
                String flagQq = mUserId + "_" + mUserId;
                mShareAction.withTargetUrl("http://img.example/h5/share/" + HNUtil.encryptBASE64(flagQq));
                mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
                mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), "http://img.example/upload/" + mAvator));
                mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
                onDismissPup();

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish after a platform's screen
        // returns and call mUMShareListene.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.utils.Log.d("result", "onActivityResult");
    }

    private void requestShareNet(String roomId) {
        RequestParam param = RequestParam.builder(this);
        param.put("rid", roomId);
        // Reports a finished share with the user id as rid; both outcomes are ignored.
        CommonUtil.request(this, "/app/1/sharesuc", param, TAG, new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {

            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    /**
     * 收到礼物头像点击事件
     *
     * @param event
     */
    @Subscribe
    public void giftHeaderEvent(GiftHeaderClickEvent event) {
        GiftModel gift = event.getGift();
        // Tapping a sender's avatar in the gift bar loads that user's card, anchored to the bottom
        // bar.
        requestAnchorOrAudiDetail(mRoomBottomRela, "audience", gift.getSendUserId());//点击发送者头像得到用户详情
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key opens the exit dialog and is reported as handled; every other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键事件
            showNoProject();
            handled = true;
        }
        return handled;
    }

    private void showNoProject() {
        // Exit goes through the audience exit dialog rather than finishing here.
        HnExitDialogView exitDialogView = new HnExitDialogView(this, "audience");
        exitDialogView.show(getSupportFragmentManager(), "exitDialogView");
    }

    /**
     * Only dismisses the share sheet; unlike the sheet's back button, this keeps the popupWindow
     * field set.
     */
    private void onDismissPup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }


    }

    /**
     * Manager for the replay's big-gift channel; created in getInitData and fed by showSynch.
     */
    private SynchActionManager mSynchActionManager;
}
