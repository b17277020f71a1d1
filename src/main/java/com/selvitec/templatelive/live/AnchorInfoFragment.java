/*
 * Drives the streamer's side of a live room: it reads the room data passed in its arguments, finds
 * and wires views that mostly live in the host activity's layout, and keeps a WebSocket to the
 * room's chat address open on a background thread. Text frames are parsed by their "type" field
 * into beans and handed through handler to handleMsg, which updates the chat list, gift and
 * danmaku animations, online avatars, coin total and unread badge, while binary frames are decoded
 * as protobuf and posted as GameDataEvent. A timer sends a heartbeat request every 10 seconds, and
 * HTTP calls load robot and online users, send chat and danmaku, and report shares. onCreate must
 * run before initData, because initData starts the socket from roomSocket and builds views that
 * initBtnEvent, initEvent and the socket handlers all use. onlineList, robotList and allList hold
 * the avatar strip's data, and messageList holds the chat rows shown by mMessageAdapter.
 */
package com.selvitec.templatelive.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.selvitec.templatelive.MainActivity;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnGiftProgressActivity;
import com.selvitec.templatelive.activity.HnShareQqActivity;
import com.selvitec.templatelive.activity.LiveContributionActivity;
import com.selvitec.templatelive.adapter.AnchorRoomMessageAdapter;
import com.selvitec.templatelive.adapter.OnlineRecyclerAdapter;
import com.selvitec.templatelive.adapter.holder.LuckyHolder;
import com.selvitec.templatelive.adapter.holder.MessageHolder;
import com.selvitec.templatelive.adapter.holder.SendGiftHolder;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.DanmuMessageInfo;
import com.selvitec.templatelive.bean.OnlineBean;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.bean.RobotModel;
import com.selvitec.templatelive.bean.RobotSocket;
import com.selvitec.templatelive.bean.RoomOnlinesSocket;
import com.selvitec.templatelive.bean.SocketFuserBean;
import com.selvitec.templatelive.bean.StartLive;
import com.selvitec.templatelive.bean.UserDetail;
import com.selvitec.templatelive.bean.model.MessageModel;
import com.selvitec.templatelive.bean.model.UserDetailModel;
import com.selvitec.templatelive.biggift.BigGiftActionManager;
import com.selvitec.templatelive.biggift.BigGiftChannel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.danmu.DanmakuActionManager;
import com.selvitec.templatelive.danmu.DanmakuChannel;
import com.selvitec.templatelive.danmu.WinningActionManager;
import com.selvitec.templatelive.danmu.WinningChannel;
import com.selvitec.templatelive.danmu.WinningSocket;
import com.selvitec.templatelive.dialog.GuardSuccessDialog;
import com.selvitec.templatelive.dialog.UserDetailDialog;
import com.selvitec.templatelive.eventbus.AnchorPressBackEvent;
import com.selvitec.templatelive.eventbus.AudienceCloseEvent;
import com.selvitec.templatelive.eventbus.ClearUnreadEvent;
import com.selvitec.templatelive.eventbus.DanmuClickEvent;
import com.selvitec.templatelive.eventbus.HeaderLoadMoreEvent;
import com.selvitec.templatelive.eventbus.HnWhicType;
import com.selvitec.templatelive.eventbus.LiveIgnoreEvent;
import com.selvitec.templatelive.eventbus.OnlineHeaderEvent;
import com.selvitec.templatelive.eventbus.OpenGlCallBackEvent;
import com.selvitec.templatelive.eventbus.OpenGlEvent;
import com.selvitec.templatelive.eventbus.ReceivedPrivateEvent;
import com.selvitec.templatelive.eventbus.SwitchCameraEvent;
import com.selvitec.templatelive.eventbus.UserCoinReduceEvent;
import com.selvitec.templatelive.gift.GiftHeaderClickEvent;
import com.selvitec.templatelive.gift.GiftManage;
import com.selvitec.templatelive.gift.GiftModel;
import com.selvitec.templatelive.gift.LeftGiftControlLayout;
import com.selvitec.templatelive.hongbao.LuckyClickEvent;
import com.selvitec.templatelive.hongbao.LuckyControl;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.music.LocalMp3Activity;
import com.selvitec.templatelive.music.MusicStartEvent;
import com.selvitec.templatelive.music.MusicStopEvent;
import com.selvitec.templatelive.privateLetter.PrivateLetterDialog;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.utils.SystemUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnEditTextNoImg;
import com.selvitec.templatelive.widget.HnExitDialogView;
import com.selvitec.templatelive.widget.periscope.PeriscopeLayout;
import com.live.hnpoker.bean.GameDataEvent;
import com.live.hnpoker.ui.HnPokerCowFragment;
import com.live.hnpoker.ui.HnPokerPirateFragment;
import com.live.hnpoker.ui.PokerConfigFragment;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.angrycode.bean.Protobuf;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLayoutChangeListener so that a large change in the root view's bottom edge can be
 * read as the soft keyboard opening or closing.
 */
public class AnchorInfoFragment extends BaseFragment implements View.OnLayoutChangeListener {

    /**
     * Connection states held in webSocketState; the send button checks it against WEB_SOCKET_CLOSE
     * and refuses to send in that state.
     */
    public static final int WEB_SOCKET_CLOSE = 18;
    public static final int WEB_SOCKET_CONNECTING = 19;
    public static final int WEB_SOCKET_OPEN = 20;

    private String TAG = "AnchorInfoFragment";

    private View mRootView;
    private BaseActivity mActivity;

    private ListView mMessageListView;
    private RelativeLayout mRoot;
    private LinearLayout mBottomContainer;
    private RelativeLayout mMessageContainer;
    private ToggleButton mMessageTalkTb;
    private HnEditTextNoImg mMessageInput;
    private TextView mSend;
    private LinearLayout mVCoinCon;
    private TextView mVCoin;
    private TextView mOnlines;
    private FrescoImageView mHeaderImg;
    private PeriscopeLayout mReceiveStar;
    private LeftGiftControlLayout mGiftLl;

    private DanmakuChannel mDanA;
    private WinningChannel mDanB;
    private DanmakuActionManager danmakuActionManager;
    private WinningActionManager winningActionManager;
    private BigGiftActionManager mBigGiftActionManager;
    private DanmuMessageInfo mDanmuData;

    private PrivateLetterDialog mprivateLetterDialog;
    private FragmentManager mPrivateLetterFragmentManager;
    private PopupWindow sharePopupWindow;
    private SHARE_MEDIA platform = null;

    /**
     * Starts as WEB_SOCKET_CONNECTING, so sending is allowed as soon as the views exist.
     */
    private int webSocketState = WEB_SOCKET_CONNECTING;
    private boolean isCloes = false;

    /**
     * Minimum change in the root view's bottom edge, in pixels, that onLayoutChange treats as a
     * keyboard change; initData sets it to a third of screenHeight.
     */
    private int keyHeight;
    private int screenHeight;

    //关闭直播
    private ImageView mCloseLive;
    //邀请好友
    private ImageView mInvite;

    private InviteDialog mInviteDialog;
    private FragmentManager mInviteFragmentManager;


    private RecyclerView mOnlineRecyclerView;
    private OnlineRecyclerAdapter mOnlineRecyclerAdapter;
    private StartLive startLiveInfo;
    /**
     * Backing list for mMessageAdapter: live notices are added first, then each socket message
     * through msgTemplate, which keeps the size bounded.
     */
    private ArrayList<ReceivedSockedBean> messageList = new ArrayList<>();
    private AnchorRoomMessageAdapter mMessageAdapter;
    private List<String> mLiveNotice;
    private String mUserId;
    private UMShareAPI mShareAPI = null;

    /**
     * Share result callbacks: success shows the same toast on every platform and then reports the
     * share to the server through requestShareNet, while error and cancel only show a toast.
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
            requestShareNet();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_fail));
            if (throwable != null) {
                Logger.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_cancel));
        }
    };


    /**
     * Packs the room data and options into the fragment arguments under the keys onCreate reads;
     * the fragment must be created this way, because onCreate reads getArguments() without a null
     * check.
     */
    public static AnchorInfoFragment newInstance(StartLive res, String chatUrl, boolean isPrivateLive, String title, int tag) {
        AnchorInfoFragment fragment = new AnchorInfoFragment();
        Bundle b = new Bundle();

        b.putSerializable("roomInfo", res);
        b.putString("chaturl", chatUrl);
        b.putString("title", title);
        b.putInt("tag", tag);
        b.putBoolean("isPrivateLive", isPrivateLive);
        fragment.setArguments(b);

        return fragment;
    }


    /**
     * Timer fields: timer and task are only cancelled in recycleData, while beatTimer and beatTask
     * carry the heartbeat that startBeat creates and onStop and recycleData cancel.
     */
    private Timer timer;
    private Timer beatTimer;
    /**
     * What code for a delayed reconnect; handleMsg starts a new socket thread when it sees it.
     */
    static final int RESTART = 99999;
    /**
     * Page of robot users to request; it starts at 1, HeaderLoadMoreEvent raises it, and an empty
     * robot reply can lower it.
     */
    private int mPage = 1;
    /**
     * Becomes true after the first load-more; from then on robot frames rebuild allList instead of
     * appending, and a successful robot reply no longer asks for the online list.
     */
    private boolean isLoad = false;

    /**
     * Blocks repeated taps on a lucky-money row: a tap clears it, and a LuckyClickEvent sets it
     * again 500 ms later.
     */
    private boolean isLuckyClick = true;
    private boolean mIsPrivateLive;
    /**
     * Set by onStop from isRunningForeground and read by onResume to decide whether the heartbeat
     * must be started again.
     */
    private boolean isCurrentRunningForeground = true;

    // 开始，主播/用户详情
    private StartLive.AnthorBean mAnchorInfo;
    private UserDetail mDetailInfo;
    private FragmentManager mFragmentManager;
    private UserDetailDialog mUserDetailDialog;
    private String mChatUrl;
    private String mUid;
    private String mNick;
    //房间标题
    private String title;

    private int mUnreadmsg;
    private TextView mUnreadTv;

    /**
     * Game mode from the "tag" argument; anything other than TYPE_NORMAL shows the game panel in
     * mBottomContent and creates dialogFragment.
     */
    private int whichType = HnWhicType.TYPE_NORMAL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        // The room data must be present and have an anchor, because the id, nick, notices and
        // unread count are read from it with no null checks.
        startLiveInfo = (StartLive) getArguments().getSerializable("roomInfo");
        mUid = startLiveInfo.getAnthor().getId();
        mNick = startLiveInfo.getAnthor().getNick();
        mLiveNotice = startLiveInfo.getLive_notice();
        mUnreadmsg = startLiveInfo.getUnreadmsg();
        mChatUrl = getArguments().getString("chaturl");
        title = getArguments().getString("title");
        whichType = getArguments().getInt("tag");
        mIsPrivateLive = getArguments().getBoolean("isPrivateLive");
        HNUtil.log(TAG, "title:" + title);
        // startWebSocket and startSocket connect only while roomSocket is non-empty, and
        // recycleData clears it, so a reconnect that fires later has nothing to connect to.
        roomSocket = mChatUrl;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent; the fragment's own layout only supplies root_view and
        // mBottomContent, and the other views are looked up in the host activity.
        mRootView = inflater.inflate(R.layout.anchorroom_info, null);
        return mRootView;
    }

    private String mCount;

    /**
     * Order matters here: views are looked up before initBtnEvent wires them, the message adapter
     * exists before the socket can deliver rows, and the socket and heartbeat are started once
     * roomSocket and the lists are ready.
     */
    @Override
    protected void initData() {

        mActivity = (BaseActivity) getActivity();
        mIvBill = (ImageView) mActivity.findViewById(R.id.mIvBill);
        mBottomContent = (LinearLayout) mRootView.findViewById(R.id.mBottomContent);

        // In game mode a pirate or cow game fragment is chosen by whichType and placed in
        // mBottomContent, and the bill button is shown; dialogFragment is later used by the bill
        // button, after a danmaku is sent, and on socket reconnect.
        if(whichType != HnWhicType.TYPE_NORMAL){
            mBottomContent.setVisibility(View.VISIBLE);
            if(whichType == HnWhicType.TYPE_PIRATE){
                dialogFragment = new HnPokerPirateFragment(act,mUid,startLiveInfo.getAnthor().getId(),startLiveInfo.getGameurl(),startLiveInfo.getAnthor().getAvatar());
            }else {
                dialogFragment = new HnPokerCowFragment(act,mUid,startLiveInfo.getAnthor().getId(),startLiveInfo.getGameurl(),startLiveInfo.getAnthor().getAvatar());
            }
            mIvBill.setVisibility(View.VISIBLE);
            FragmentManager manager = getFragmentManager();
            // commit schedules the transaction, so the game fragment is attached after this method
            // returns and not at once.
            manager.beginTransaction().add(R.id.mBottomContent, dialogFragment).commit();
        }else {
            mIvBill.setVisibility(View.GONE);
            mBottomContent.setVisibility(View.GONE);
        }

        //分享
        this.mShareAPI = UMShareAPI.get(getContext());
        // One ShareAction is kept and reused by shareConfig for every platform the share popup
        // offers.
        mShareAction = new ShareAction(mActivity);

        //房间ID
        mUserId = PreferenceUtils.getString(Constants.SP.USER_ID, "");

        mMessageListView = (ListView) mActivity.findViewById(R.id.message_listview);
        // Each live notice becomes a "notice" row ahead of any socket message, so notices are the
        // first rows of the list.
        if (messageList != null && mLiveNotice != null && mLiveNotice.size() > 0) {
            for (int i = 0; i < mLiveNotice.size(); i++) {
                ReceivedSockedBean bean = new ReceivedSockedBean();
                String notice = mLiveNotice.get(i);
                bean.setNotice(notice);
                bean.setType("notice");
                messageList.add(bean);
            }

        }
        // The adapter is given messageList itself, so rows change by mutating that list and
        // calling notifyDataSetChanged, never by replacing it.
        if (mMessageAdapter == null) {
            mMessageAdapter = new AnchorRoomMessageAdapter(mActivity, messageList);
        }

        if (mMessageListView != null) {
            mMessageListView.setAdapter(mMessageAdapter);
        }

        mRoot = (RelativeLayout) mRootView.findViewById(R.id.root_view);
        setUI(mRoot);
        mRoot.addOnLayoutChangeListener(this);
        // With a 1920 px display, keyHeight is 640, so the bottom edge has to move by more than
        // 640 px to count as the keyboard.
        screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

        // The socket connects on its own thread; the heartbeat timer first fires after 1 second
        // and then every 10 seconds.
        startWebSocket();
        startBeat();

        // Public rooms load robot users first, and a successful reply on page 1 then asks for the
        // online list; private rooms ask for the online list directly.
        if (!mIsPrivateLive) {
            requestRobotEnter(mPage);
        } else {
            requestOnlines(mUid);
        }

        GiftManage.init(mActivity);

        mAnchorInfo = startLiveInfo.getAnthor();

        mActivity.findViewById(R.id.room_star_focus).setVisibility(View.GONE);
        mIvMore = (ImageView) mActivity.findViewById(R.id.mIvMore);

        //打开中奖列表
        mActivity.findViewById(R.id.iv_win_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HnGiftProgressActivity.class);
                intent.putExtra("rid",mUid);
                startActivity(intent);
            }
        });

        mRoomTopContainer = (RelativeLayout) mActivity.findViewById(R.id.room_top_container);
        mBottomContainer = (LinearLayout) mActivity.findViewById(R.id.bottom_container);
        mMessageContainer = (RelativeLayout) mActivity.findViewById(R.id.audience_message_container);

        mMessageInput = (HnEditTextNoImg) mActivity.findViewById(R.id.message_input_et);
        mOnlineRecyclerView = (RecyclerView) mActivity.findViewById(R.id.room_star_online_recy);
        mOnlines = (TextView) mActivity.findViewById(R.id.room_star_online);

        // Two overlay channels, each with its own manager: DANMU messages go to
        // danmakuActionManager and WINNING messages go to winningActionManager.
        mDanA = (DanmakuChannel) mActivity.findViewById(R.id.danA);
        mDanB = (WinningChannel) mActivity.findViewById(R.id.danB);
        mGiftLl = (LeftGiftControlLayout) mActivity.findViewById(R.id.giftLl);

        danmakuActionManager = new DanmakuActionManager();
        winningActionManager = new WinningActionManager();
        mDanA.setDanAction(danmakuActionManager);
        mDanB.setDanAction(winningActionManager);
        danmakuActionManager.addChannel(mDanA);
        winningActionManager.addChannel(mDanB);


        TextView nick = (TextView) mActivity.findViewById(R.id.room_star_name);
        if (nick != null) {
            nick.setText(mAnchorInfo.getNick());
        }
        TextView roomId = (TextView) mActivity.findViewById(R.id.roomid);

        if (roomId != null) {
            roomId.setText(mAnchorInfo.getId());
        }
        mVCoin = (TextView) mActivity.findViewById(R.id.coin);
        // The coin total starts from the anchor's dot value; gift, guard and danmaku messages
        // overwrite it later.
        mVCoin.setText(startLiveInfo.getAnthor().getDot());
        mVCoinCon = (LinearLayout) mActivity.findViewById(R.id.vcoin_con);
        mUnreadTv = (TextView) mActivity.findViewById(R.id.tv_unread_pri);

        // Zero unread private letters hides the badge; any other count is shown as text.
        if (mUnreadTv != null) {
            if (mUnreadmsg == 0) {
                mUnreadTv.setVisibility(View.GONE);
            } else {
                mUnreadTv.setVisibility(View.VISIBLE);
                mUnreadTv.setText("" + mUnreadmsg);
            }
        }


        mHeaderImg = (FrescoImageView) mActivity.findViewById(R.id.room_header_img);
        HNUtil.log(TAG, "直播间主播头像路径：" + mAnchorInfo.getAvatar());
        // The avatar field is a path that is appended to the server's upload base; the share popup
        // builds the same address for its image.
        Uri uri = Uri.parse("http://live.example/upload/" + mAnchorInfo.getAvatar());
        mHeaderImg.setImageURI(uri);


        mSwitchBtn = (ImageView) mActivity.findViewById(R.id.switchBtn);
        mMessageIcon = (ImageView) mActivity.findViewById(R.id.message_icon);

        mIvMusic = (ImageView) act.findViewById(R.id.iv_music);
        mIvMusicClose = (ImageView) act.findViewById(R.id.iv_music_close);


        mMessageTalkTb = (ToggleButton) mActivity.findViewById(R.id.message_talk_tb);
        mSend = (TextView) mActivity.findViewById(R.id.message_send_tv);


        mOpenGl = (ImageView) mActivity.findViewById(R.id.opengl);
        mPrivateLetter = (ImageView) mActivity.findViewById(R.id.private_letter);

        mShare = (ImageView) mActivity.findViewById(R.id.share);

        // Full-screen channel for the three large gifts that handleMsg picks out by name.
        frameView = (BigGiftChannel) mActivity.findViewById(R.id.ani_view);
        mBigGiftActionManager = new BigGiftActionManager();
        frameView.setDanAction(mBigGiftActionManager);
        mBigGiftActionManager.addChannel(frameView);

        mCloseLive = (ImageView) mActivity.findViewById(R.id.close_live);
        mInvite = (ImageView) mActivity.findViewById(R.id.invite);

        // The invite button is made visible only in private rooms; in public rooms its visibility
        // stays as the layout set it.
        if (mIsPrivateLive) {
            if (mInvite != null && mInvite.getVisibility() == View.GONE) {
                mInvite.setVisibility(View.VISIBLE);
            }
        }

        // The push request only logs its result; initBtnEvent comes last because it needs every
        // view looked up above.
        requestPush();
        mReceiveStar = (PeriscopeLayout) mActivity.findViewById(R.id.receive_star);
        initBtnEvent();
    }

    /**
     * The bill button calls dialogFragment, which exists only in game mode; initData shows mIvBill
     * only in that mode.
     */
    private void initBtnEvent() {
        mIvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.showWinList();
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch button's visibility is the toggle state: visible means expanded, so a
                // tap hides share, switch and OpenGL and sets the icon back.
                if (mSwitchBtn.getVisibility() == View.VISIBLE) {
                    mIvMore.setImageResource(R.mipmap.btn_more);
                    mShare.setVisibility(View.GONE);
                    mSwitchBtn.setVisibility(View.GONE);
                    mOpenGl.setVisibility(View.GONE);
                } else {
                    mIvMore.setImageResource(R.mipmap.btn_back);
                    mShare.setVisibility(View.VISIBLE);
                    mSwitchBtn.setVisibility(View.VISIBLE);
                    mOpenGl.setVisibility(View.VISIBLE);
                }
            }
        });
        mSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SwitchCameraEvent());
            }
        });
        mMessageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessageSendLayout();
            }
        });
        mPrivateLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToPrivateLetterContainer();
            }
        });

        mOpenGl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the current isOpenGl flag, which is only changed when an
                // OpenGlCallBackEvent reports the new state.
                EventBus.getDefault().post(new OpenGlEvent(isOpenGl));
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopShare(v);
            }
        });

        mInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite dialog and its manager are created once on the first tap and reused
                // after that.
                if (mInviteDialog == null) {
                    mInviteDialog = InviteDialog.newInstance(mUid, mNick, title);
                    mInviteFragmentManager = mActivity.getSupportFragmentManager();
                }
                mInviteDialog.show(mInviteFragmentManager, "invite");
            }
        });
    }

    /**
     * Tells the server the live stream started for mUid; both success and error only write to the
     * log.
     */
    private void requestPush() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", mUid);

        CommonUtil.request(mActivity, "/app/1/startLivePush", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "请求推送成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求推送失败");
            }
        });

    }

    /**
     * Any touch on the root view that is not an EditText closes the message input if it is open,
     * restores the bottom bar and game panel, hides the keyboard and slides the top bar back;
     * returning false leaves the touch unconsumed.
     */
    private void setUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(mMessageContainer.getVisibility() == View.VISIBLE)
                    {
                        mBottomContainer.setVisibility(View.VISIBLE);
                        mMessageContainer.setVisibility(View.GONE);
                        showGame();
                        hideSoftKeyBoard();
                        animateToShow();
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Runs after initData has filled in the views used here; the listeners set here cover the coin
     * box, anchor avatar, danmaku toggle, send button, chat rows, close button and music icons.
     */
    @Override
    protected void initEvent() {

        mVCoinCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LiveContributionActivity.class);
                intent.putExtra("id", mUid);
                startActivity(intent);
            }
        });
        mHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAnchorOrAudiDetail(mUid);
            }
        });

        // Only the hint changes here; the toggle's checked state is read again when sending to
        // choose between danmaku and plain chat.
        mMessageTalkTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mMessageInput.setHint(HnUiUtils.getString(R.string.live_barrage_price));
                } else {
                    mMessageInput.setHint(HnUiUtils.getString(R.string.live_say_someting));
                }
            }
        });

        // Empty input or a closed socket shows a toast and keeps the text; otherwise the toggle
        // chooses a danmaku or a public message, and then the input and toggle are reset without
        // waiting for the request's result.
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String messageContent = mMessageInput.getText().toString().trim();
                if (TextUtils.isEmpty(messageContent)) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_input_barrage));
                } else if (webSocketState == WEB_SOCKET_CLOSE) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_again_connected));
                } else {
                    HNUtil.log(TAG, "输入的内容为：" + messageContent);
                    mIsDanmu = mMessageTalkTb.isChecked();
                    if (mIsDanmu) {
                        requestDanMuMsg(messageContent);
                    } else {
                        requestPublicMsg(messageContent);
                    }
                    mMessageInput.setText("");
                    mMessageTalkTb.setChecked(false);
                }
            }
        });
        // The row's tag decides the action: chat and gift rows open the sender's detail, and
        // lucky-money rows open the grab flow only while isLuckyClick allows it.
        mMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (view.getTag() instanceof MessageHolder) {
                    MessageHolder holder = (MessageHolder) view.getTag();
                    ReceivedSockedBean data = holder.getData();
                    if (data != null) {
                        ReceivedSockedBean fuserBean = holder.getData();
                        String userId = fuserBean.getData().getFuser().getId();
                        requestAnchorOrAudiDetail(userId);
                    }
                } else if (view.getTag() instanceof SendGiftHolder) {
                    SendGiftHolder holder = (SendGiftHolder) view.getTag();
                    ReceivedSockedBean data = holder.getData();
                    if (data != null) {
                        ReceivedSockedBean fuserBean = holder.getData();
                        String userId = fuserBean.getData().getFuser().getId();
                        requestAnchorOrAudiDetail(userId);
                    }
                } else if (view.getTag() instanceof LuckyHolder) {

                    // Cleared before the request, so further taps do nothing until a
                    // LuckyClickEvent restores it.
                    if (isLuckyClick) {
                        isLuckyClick = false;
                        LuckyHolder holder = (LuckyHolder) view.getTag();
                        ReceivedSockedBean data = holder.getData();
                        if (data != null) {

                            LuckyControl control = new LuckyControl(mActivity, data, mUid, mUid);

                            control.requestIsRob();
                        }
                    }
                }
            }
        });

        mCloseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoProject();
            }
        });

        // The music picker is shown as a Dialog; starting playback leads to a MusicStartEvent,
        // which swaps the icons.
        mIvMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new LocalMp3Activity(act);
                dialog.show();


            }
        });

        // Stops music through EventBus and then shows the play icon in place of the close icon;
        // getMusicStartEvent does the opposite swap, so only one of the two icons is visible.
        mIvMusicClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MusicStopEvent());
                if(mIvMusicClose != null){
                    if(mIvMusicClose.getVisibility() == View.VISIBLE){
                        mIvMusicClose.setVisibility(View.GONE);
                    }
                }

                if(mIvMusic != null){
                    if(mIvMusic.getVisibility() == View.GONE){
                        mIvMusic.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Playback started: shows the close icon and hides the play icon.
     */
    @Subscribe
    public void getMusicStartEvent(MusicStartEvent event){
        if(mIvMusicClose != null){
            if(mIvMusicClose.getVisibility() == View.GONE){
                mIvMusicClose.setVisibility(View.VISIBLE);
            }
        }

        if(mIvMusic != null){
            if(mIvMusic.getVisibility() == View.VISIBLE){
                mIvMusic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示是否退出直播间的提示
     */

    private void showNoProject() {
        // Opens the exit confirmation in "anchor" mode; the close button and a back press that has
        // no input open both end up here.
        HnExitDialogView exitDialogView = new HnExitDialogView(mActivity,"anchor");
        exitDialogView.show(mActivity.getSupportFragmentManager(), "exitDialogView");
    }

    /**
     * 私信 弹框
     * 跳转到私信
     */

    private void ToPrivateLetterContainer() {
        // A new private-letter dialog for this room is created on every tap.
        mprivateLetterDialog = PrivateLetterDialog.newInstance(mUid);
        mPrivateLetterFragmentManager = mActivity.getSupportFragmentManager();
        mprivateLetterDialog.show(mPrivateLetterFragmentManager, "privateletter");
    }

    /**
     * 显示分享
     */

    private void initPopShare(View view) {
        // A new popup is built on every tap; setBackgroundDrawable together with
        // setOutsideTouchable lets a tap outside close it, and onDismissPop clears the reference.
        View pop = View.inflate(getContext(), R.layout.pop_live_share, null);
        sharePopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.setAnimationStyle(R.style.pop_list);
        sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView back = (TextView) pop.findViewById(R.id.pop_live_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissPop();
            }
        });
        LinearLayout friendsImg = (LinearLayout) pop.findViewById(R.id.pop_live_share_friends);
        friendsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE, Constants.DESCRIBE_TEXT.SHARE_WEIXIN_CIRCLE);
            }
        });
        LinearLayout weChatImg = (LinearLayout) pop.findViewById(R.id.pop_live_share_weixin);
        weChatImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareConfig(SHARE_MEDIA.WEIXIN, Constants.DESCRIBE_TEXT.SHARE_WECHAT);

            }
        });
        LinearLayout qq = (LinearLayout) pop.findViewById(R.id.pop_live_share_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ sharing is done by HnShareQqActivity, which receives the room id and the full
                // avatar address.
                Intent intent = new Intent(mActivity, HnShareQqActivity.class);
                intent.putExtra(Constants.Intent.ROOM_ID, mUserId);
                intent.putExtra("avatar","http://live.example/upload/" + mAnchorInfo.getAvatar());
                startActivity(intent);
                onDismissPop();
            }
        });
    }


    //分享
    private ShareAction mShareAction;

    /**
     * The platform parameter decides where the share goes, and the title parameter, which hides
     * the room-title field, becomes the share text, while the share title is a fixed constant; the
     * result comes back through mUMShareListene.
     */
    private void shareConfig(SHARE_MEDIA platform, String title) {
        mShareAction.withText(title);
        mShareAction.withTargetUrl("http://live.example/h5/share/" + mUserId);
        mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), "http://live.example/upload/" + mAnchorInfo.getAvatar()));
        mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
        onDismissPop();
    }

    /**
     * Nulling the field after dismissing means each share tap builds a fresh popup.
     */
    private void onDismissPop() {
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
            sharePopupWindow = null;
        }
    }

    /**
     * Passes the activity result on to the share API so that its callbacks in mUMShareListene can
     * fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    /**
     * Reports a finished share for the room id from preferences; the reply is ignored.
     */
    private void requestShareNet() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUserId);

        CommonUtil.request(mActivity, "/app/1/sharesuc", param, TAG, new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    /**
     * WebSocket接收的公共消息
     */
    private ReceivedSockedBean mMessageData;


    /**
     * 公共消息
     *
     * @param messageContent
     */
    private void requestPublicMsg(final String messageContent) {
        // Success does nothing here: chat rows are only added by msgTemplate when socket frames
        // arrive, and an error shows the server's message.
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        param.put("msg", messageContent);

        CommonUtil.request(mActivity, "/app/1/sendPubmsg", param, TAG, new HNResponseHandler<MessageModel>(this, MessageModel.class) {
            @Override
            public void hnSuccess(String response) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
                CommonUtil.ToastShow(msg);
            }
        });
    }

    private BigGiftChannel frameView;
    private boolean mIsDanmu;

    /**
     * 弹幕消息
     *
     * @param messageContent
     */
    private void requestDanMuMsg(String messageContent) {
        // Sends a danmaku to the anchor's room; after success the game fragment, if there is one,
        // is asked to refresh its diamond balance.
        HNUtil.log(TAG, "mUid为：" + startLiveInfo.getAnthor().getId());
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", startLiveInfo.getAnthor().getId());
        param.put("word", messageContent);

        CommonUtil.request(mActivity, "/app/1/sendLaba", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "弹幕消息提交到服务器成功");
                if(dialogFragment != null){
                    dialogFragment.requestDiamond();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                CommonUtil.ToastShow(msg);
            }
        });
    }

    private ImageView mMessageIcon;
    private ImageView mPrivateLetter;
    private ImageView mShare;


    private ImageView mSwitchBtn;
    private ImageView mOpenGl;
    private ImageView mIvMore;
    private ImageView mIvBill;

    private ImageView mIvMusic;
    private ImageView mIvMusicClose;

    private boolean isOpenGl = true;
    private LinearLayout mBottomContent;

    /**
     * Hides the game panel and bottom bar, shows the input row, focuses it and opens the keyboard;
     * setUI, onBackPress and onLayoutChange undo this.
     */
    private void showMessageSendLayout() {
        hintGame();
        mBottomContainer.setVisibility(View.GONE);
        mMessageContainer.setVisibility(View.VISIBLE);
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        openSoftKeyBoard();
    }
    /**
     * Shows the game panel again, only in game mode.
     */
    public void showGame(){
        if(whichType != HnWhicType.TYPE_NORMAL){
            mBottomContent.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the game panel, only in game mode.
     */
    public void hintGame(){
        if(whichType != HnWhicType.TYPE_NORMAL){
            mBottomContent.setVisibility(View.GONE);
        }
    }
    /**
     * toggleSoftInput flips the keyboard, so it opens it only when it is currently closed.
     */
    private void openSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses the input container's window token to hide the keyboard for the window that holds it.
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMessageContainer.getWindowToken(), 0);
    }

    private TimerTask task;
    private TimerTask beatTask;

    /**
     * A cancelled Timer cannot be scheduled again, so each call makes a new daemon timer; the task
     * only posts BEAT, and the request itself is sent from handleMsg.
     */
    private void startBeat() {
        beatTask = new TimerTask() {
            @Override
            public void run() {

                handler.sendEmptyMessage(BEAT);
            }
        };
        beatTimer = new Timer(true);
        beatTimer.schedule(beatTask, 1000, 10000);//10秒执行一次
    }

    /**
     * 请求心跳接口
     */

    private void requestHeartBeat() {
        // Keeps the anchor's stream alive on the server; the result is only logged, and an error
        // does not stop later beats.
        RequestParam param = RequestParam.builder(mActivity);
        CommonUtil.request(mActivity, "/app/1/heartbeatAnchor", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求心跳直播接口失败");
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "请求心跳直播接口成功");
            }
        });
    }

    /**
     * 请求虚拟用户进入直播间
     */
    private void requestRobotEnter(int page) {
        // Returns at once if the activity is gone. A reply with d of 1 asks for the online list
        // only before any load-more; a reply with d of 0 steps mPage back when it is above 2, so
        // with mPage at 4 it becomes 3 and the next load-more asks for page 4 again.
        if (mActivity != null) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("rid", mUid);
            param.put("page", "" + page);
            CommonUtil.request(mActivity, "/app/1/getRobot", param, TAG, new HNResponseHandler<RobotModel>(this, RobotModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HNUtil.log(TAG, "请求机器人进入接口失败");
                }

                @Override
                public void hnSuccess(String response) {
                    HNUtil.log(TAG, "请求机器人进入接口成功:  " + response);
                    int d = model.getD();
                    if (d == 1) {
                        if (!isLoad) {
                            requestOnlines(mUid);
                        }
                    } else if (d == 0) {
                        if (mPage > 2) {
                            mPage--;
                        }
                    }
                }
            });
        }
    }

    /**
     * 请求直播间在线人数列表
     */
    private void requestOnlines(String uid) {
        // Only logs the reply; the avatar strip is filled from "roomonlines" socket frames
        // instead.
        if (mActivity != null) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("rid", uid);
            CommonUtil.request(mActivity, "/app/1/getOnlines", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HNUtil.log(TAG, "请求在线人数列表失败");

                }

                @Override
                public void hnSuccess(String response) {
                    HNUtil.log(TAG, "请求在线人数列表成功");

                }
            });
        }
    }

    /**
     * Loads the user's profile in this room and shows it in a new UserDetailDialog in anchor mode,
     * passing mUid for both room-related ids; a failure is only logged.
     */
    private void requestAnchorOrAudiDetail(final String userId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        param.put("uid", userId);
        CommonUtil.request(mActivity, "/app/1/getRoomUserInfo", param, TAG, new HNResponseHandler<UserDetailModel>(this, UserDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求数据失败..." + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "用户详情返回数据：" + response);
                mDetailInfo = model.getD();
                mUserDetailDialog = UserDetailDialog.newInstance(mDetailInfo, mUid, mUid, "", "", "anchor", true);
                mFragmentManager = mActivity.getSupportFragmentManager();
                mUserDetailDialog.show(mFragmentManager, "detail");
            }
        });
    }


    private GuardSuccessDialog mGuardSuccessDialog;

    /**
     * Shows the guard level, expiry and sender nick from the guard frame in a new dialog.
     */
    private void showGuardWindow(ReceivedSockedBean data) {
        int lvl = data.getData().getLvl();
        String expi = data.getData().getExpire();
        String userNick = data.getData().getFuser().getNick();
        mGuardSuccessDialog = GuardSuccessDialog.newInstance(lvl, expi, userNick, "anchor");
        mFragmentManager = mActivity.getSupportFragmentManager();
        mGuardSuccessDialog.show(mFragmentManager, "guard");
    }


    private String roomSocket;

    /**
     * Stops the socket and timers first, then tells other listeners the room closed and music must
     * stop, and unregisters last, so those two posts never reach this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HNUtil.log(TAG, "主播退出直播间，上层界面清除数据");
        recycleData();
        EventBus.getDefault().post(new AudienceCloseEvent());
        EventBus.getDefault().post(new MusicStopEvent());
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }

    /**
     * isDestroy is set first; sendClose asks the server to close the socket, and dropping the
     * thread reference does not stop a thread already running; clearing roomSocket makes a RESTART
     * that is still queued connect to nothing.
     */
    private void recycleData() {
        isDestroy = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }

        if (ws != null) {
            ws.sendClose();
        }

        if (thread != null) {
            thread = null;
        }

        if (beatTimer != null) {
            beatTimer.cancel();
            beatTimer = null;
        }
        if (beatTask != null) {
            beatTask.cancel();
            beatTask = null;
        }

        if (mGiftLl != null) {
            mGiftLl.cleanAll();
        }

        roomSocket = null;
    }

    /**
     * Avatar strip scrolled to its end: the next robot page is requested, and isLoad switches
     * robot frames to rebuilding allList.
     */
    @Subscribe
    public void loadEvent(HeaderLoadMoreEvent event) {
        HNUtil.log(TAG, "在线人数列表头像加载更多");
        mPage++;
        isLoad = true;
        requestRobotEnter(mPage);
    }

    /**
     * Stores the OpenGL state reported after a toggle, so the next tap sends it in the
     * OpenGlEvent.
     */
    @Subscribe
    public void openEvent(OpenGlCallBackEvent event) {
        isOpenGl = event.isOpenGl();
    }

    /**
     * The position is an index into allList, which is the list the avatar adapter shows, so
     * allList must not be reordered between display and click.
     */
    @Subscribe
    public void onlineHeaderEvent(OnlineHeaderEvent event) {
        int position = event.getPosition();
        String uid = allList.get(position).getId();
        requestAnchorOrAudiDetail(uid);
    }

    @Subscribe
    public void danMuHeaderEvent(DanmuClickEvent event) {
        DanmuMessageInfo.DataBean dataBean = event.getEntity();
        requestAnchorOrAudiDetail(dataBean.getFuser().getId());
    }

    @Subscribe
    public void giftHeaderEvent(GiftHeaderClickEvent event) {
        GiftModel gift = event.getGift();
        requestAnchorOrAudiDetail(gift.getSendUserId());
    }

    /**
     * If the message input is open, back closes it and brings the bottom bar and game panel back;
     * otherwise it asks whether to leave the room.
     */
    @Subscribe
    public void onBackPress(AnchorPressBackEvent event) {
        if (mMessageContainer.getVisibility() == View.VISIBLE && mBottomContainer.getVisibility() == View.GONE) {
            HNUtil.log(TAG, "按返回键，发送消息容器是显示的");
            mMessageContainer.setVisibility(View.GONE);
            showGame();
            mBottomContainer.setVisibility(View.VISIBLE);
        } else {
            HNUtil.log(TAG, "按返回键，发送消息容器是不显示的，弹出是否退出直播间提示");
            showNoProject();
        }
    }

    /**
     * The event gives the number of letters read as a string; for example 5 unread minus "2" gives
     * 3, and the new total goes through handler to update the badge.
     */
    @Subscribe
    public void anchorReducePri(ClearUnreadEvent event) {
        String unread = event.getUnread();
        mUnreadmsg -= Integer.parseInt(unread);
        reducePrimsg = handler.obtainMessage();
        reducePrimsg.what = REDUCE_PRI_MSG;
        reducePrimsg.obj = mUnreadmsg;
        handler.sendMessage(reducePrimsg);
    }

    /**
     * All private letters ignored: the count is set to zero and the badge is hidden through
     * handler.
     */
    @Subscribe
    public void ignoreEvent(LiveIgnoreEvent event) {
        mUnreadmsg = 0;
        clearPrimsg = handler.obtainMessage();
        clearPrimsg.what = CLEAR_PRI_MSG;
        handler.sendMessage(clearPrimsg);
    }

    /**
     * One more unread letter; the new total goes through handler so the badge is updated in
     * handleMsg.
     */
    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        HNUtil.log(TAG, "主播直播间收到新的私信");
        mUnreadmsg++;
        addPrimsg = handler.obtainMessage();
        addPrimsg.what = ADD_PRI_MSG;
        addPrimsg.obj = mUnreadmsg;
        handler.sendMessage(addPrimsg);
    }

    /**
     * Restores the lucky-money tap gate 500 ms after the event, which keeps a second tap from
     * starting another grab at once.
     */
    @Subscribe
    public void luckyClick(LuckyClickEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLuckyClick = event.isClick();
            }
        }, 500);
    }


    /**
     * Holders for the last Message of each kind; each send takes a fresh one from obtainMessage,
     * so these fields only keep the last one sent.
     */
    private Message danmuMessage;
    private Message reducePrimsg;
    private Message clearPrimsg;
    private Message addPrimsg;
    private Message messageNotify;
    private Message mOnlineNumber;
    private Message sendGuardMessage;
    private Message sendLuckyMoneyMessage;
    private Message sendPraiseMessage;
    private Message sendPraiseMessage_1;
    private Message mAddAdminMsg;
    private Message mGagMsg;
    private Message mKlickOutMsg;
    private Message mGiftMsg;

     /**
      * Left package-visible; recycleData closes it and RESTART checks that it exists.
      */
     WebSocket ws;
    /**
     * Values of the JSON "type" field that onStringAvailable compares against; only "winning" is
     * compared without regard to case.
     */
    private String MESSAGE_JOIN = "join";
    private String MESSAGE_LEAVE = "leave";
    private String MESSAGE_PUBLIC = "sendpubmsg";
    private String ROBOTS = "robots";
    private String SEND_GIFT = "sendgift";
    private String MESSAGE_DANMU = "sendlaba";
    private String MESSAGE_SENDGUARD = "sendguard";
    private String SEND_LUCKYMONEY = "sendluckmoney";
    private String SEND_PRAISE = "attitude";
    private String SEND_PRAISE_1 = "attitude1";
    private String ADD_ADMIN = "addadmin";
    private String MESSAGE_GAG = "addmute";
    private String MESSAGE_KLICKOUT = "addkick";
    private String ROOM_ONLINES = "roomonlines";
    private String ANCHOR_FORBIDDEN_LIVE = "ceaseLive";
    private String ADD_FOLLOW = "addfollow";
    private String SEND_GIFT_Ex = "Exceptiona";

    /**
     * What codes used between onStringAvailable, the timers, the event handlers and handleMsg;
     * each must differ from the others and from RESTART, or handleMsg would choose the wrong
     * branch.
     */
    private int PUBLIC_MESSAGE = 1;
    private int BEAT = 2;
    private int SENDGIFT = 3;
    private int DANMU = 4;
    private int SEND_GUARD = 5;
    private int LUCKYMONEY = 6;
    private int SENDPRAISE = 7;
    private int ADDADMIN = 8;
    private int GAG = 9;
    private int KLICKOUT = 10;
    private int ONLINENUMBER_REDUCE = 11;
    private int FORBIDDEN_LIVE = 12;
    private int ADDFOLLOW = 13;
    private int ADD_PRI_MSG = 14;
    private int REDUCE_PRI_MSG = 15;
    private int SENDPRAISE_1 = 16;
    private int CLEAR_PRI_MSG = 17;
    private int SENDGIFT_Ex = 90;
    private int WINNING = 27;
    private String NOTIFY_WINNING = "winning";

    /**
     * Nothing happens when the chat address is empty; otherwise the blocking connect runs on a new
     * HnSocketThread.
     */
    public void startWebSocket() {
        if (!TextUtils.isEmpty(roomSocket)) {
            thread = new HnSocketThread();
            thread.start();

        }

    }

    HnSocketThread thread;

    /**
     * 发起连接
     */
    private void startSocket() {
        // The socket times out after 5000 ms. onError schedules a reconnect only once until a
        // connection succeeds again, onConnectError schedules one on every failure, and
        // onConnected after a reconnect asks the game fragment to reload its state.
        try {
            if (!TextUtils.isEmpty(roomSocket)) {
                WebSocketFactory factory = new WebSocketFactory();
                ws = factory.createSocket(roomSocket, 5000);
                ws.addListener(new WebSocketAdapter() {
                    @Override
                    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                        super.onError(websocket, cause);
                        if (act!=null && isFristSocket) {
                            restartSocket();
                            isFristSocket = false;
                        }
                    }

                    @Override
                    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                        Log.e("", "");
                       restartSocket();

                    }

                    @Override
                    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                        Log.e("", "");
                        if(!isFristSocket && dialogFragment!=null){
                            dialogFragment.requestState();
                        }
                        isFristSocket = true;

                    }

                    @Override
                    public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
                        // byte转到 protobuf 对象
                       onProtocal(binary);
                    }

                    @Override
                    public void onTextMessage(WebSocket websocket, String text) throws Exception {
                        onStringAvailable(text);
                    }
                });
                // connect blocks until the handshake ends, which is why this method runs on
                // HnSocketThread.
                ws.connect();
            }


        } catch (IOException e) {
            // An I/O failure is only printed and does not schedule a reconnect, unlike the
            // WebSocketException branch below.
            e.printStackTrace();
        } catch (WebSocketException e) {
            e.printStackTrace();
            handler.sendEmptyMessageDelayed(RESTART, 5 * 1000);
        }
    }


    /**
     * 失败重连
     */

    private void restartSocket() {

        // Posts RESTART after 5 seconds; handleMsg then starts a new socket thread if ws exists.
        handler.sendEmptyMessageDelayed(RESTART, 5 * 1000);
    }

    /**
     * True while there has been no error since the last connect; onError clears it after
     * scheduling one reconnect, and onConnected uses a false value to spot a reconnect.
     */
    boolean isFristSocket = true;
    private PokerConfigFragment dialogFragment;

    /**
     * Decodes a binary frame as a protobuf Message and posts it on the UI thread as GameDataEvent
     * for the game fragment; a frame that fails to parse is printed and dropped.
     */
    public void onProtocal(byte[] date) {
        try {

            final Protobuf.Message message = Protobuf.Message.parseFrom(date);
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GameDataEvent(message));
                }
            });

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads "type" first to choose the bean class; a missing "type" or bad JSON ends in the
     * JSONException catch, and an unknown type is ignored. Most types go to handleMsg through
     * handler, while join, roomonlines and robots change the lists directly on the UI thread.
     */
    public void onStringAvailable(String mess) {
        HNUtil.log(TAG, "主播直播间WebSocket接收信息：" + mess);
        Gson gson = new Gson();
        if (mess != null) {
            try {
                JSONObject jsonObject = new JSONObject(mess);
                String type = jsonObject.getString("type");
                // A join is added to the chat list directly and does not change the avatar strip.
                if (type.equals(MESSAGE_JOIN)) {
                    final ReceivedSockedBean joinInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            msgTemplate(joinInfo);
                        }
                    });

                } else if (type.equals(MESSAGE_LEAVE)) {
                    ReceivedSockedBean leaveInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mOnlineNumber = handler.obtainMessage();
                    mOnlineNumber.what = ONLINENUMBER_REDUCE;
                    mOnlineNumber.obj = leaveInfo;
                    handler.sendMessage(mOnlineNumber);

                } else if (type.equals(SEND_GIFT_Ex)) {  //添加 推流收到的礼物
                    HNUtil.log(TAG, "收到礼物推送！");
                    ReceivedSockedBean giftInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mGiftMsg = handler.obtainMessage();
                    mGiftMsg.what = SENDGIFT_Ex;
                    mGiftMsg.obj = giftInfo;
                    handler.sendMessage(mGiftMsg);
                } else if (type.equals(MESSAGE_PUBLIC)) {
                    mMessageData = gson.fromJson(mess, ReceivedSockedBean.class);
                    messageNotify = handler.obtainMessage();
                    messageNotify.what = PUBLIC_MESSAGE;
                    messageNotify.obj = mMessageData;
                    handler.sendMessage(messageNotify);
                } else if (type.equals(MESSAGE_DANMU)) {

                    mDanmuData = gson.fromJson(mess, DanmuMessageInfo.class);
                    DanmuMessageInfo.DataBean fuser = mDanmuData.getData();

                    danmuMessage = handler.obtainMessage();
                    danmuMessage.what = DANMU;
                    danmuMessage.obj = fuser;
                    handler.sendMessage(danmuMessage);

                } else if (type.equals(MESSAGE_SENDGUARD)) {
                    ReceivedSockedBean sendGuardSocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    sendGuardMessage = handler.obtainMessage();
                    sendGuardMessage.what = SEND_GUARD;
                    sendGuardMessage.obj = sendGuardSocket;
                    handler.sendMessage(sendGuardMessage);

                } else if (type.equals(SEND_LUCKYMONEY)) {
                    ReceivedSockedBean sendLuckyMoneySocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    sendLuckyMoneyMessage = handler.obtainMessage();
                    sendLuckyMoneyMessage.what = LUCKYMONEY;
                    sendLuckyMoneyMessage.obj = sendLuckyMoneySocket;
                    handler.sendMessage(sendLuckyMoneyMessage);

                } else if (type.equals(SEND_PRAISE)) {
                    ReceivedSockedBean sendPraiseSocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    sendPraiseMessage = handler.obtainMessage();
                    sendPraiseMessage.what = SENDPRAISE;
                    sendPraiseMessage.obj = sendPraiseSocket;
                    handler.sendMessage(sendPraiseMessage);
                } else if (type.equals(SEND_PRAISE_1)) {
                    sendPraiseMessage_1 = handler.obtainMessage();
                    sendPraiseMessage_1.what = SENDPRAISE_1;
                    handler.sendMessage(sendPraiseMessage_1);
                } else if (type.equals(ADD_ADMIN)) {
                    ReceivedSockedBean admin = gson.fromJson(mess, ReceivedSockedBean.class);
                    mAddAdminMsg = handler.obtainMessage();
                    mAddAdminMsg.what = ADDADMIN;
                    mAddAdminMsg.obj = admin;
                    handler.sendMessage(mAddAdminMsg);
                } else if (type.equals(MESSAGE_GAG)) {
                    ReceivedSockedBean gag = gson.fromJson(mess, ReceivedSockedBean.class);
                    mGagMsg = handler.obtainMessage();
                    mGagMsg.what = GAG;
                    mGagMsg.obj = gag;
                    handler.sendMessage(mGagMsg);
                } else if (type.equals(MESSAGE_KLICKOUT)) {
                    ReceivedSockedBean klcik = gson.fromJson(mess, ReceivedSockedBean.class);
                    mKlickOutMsg = handler.obtainMessage();
                    mKlickOutMsg.what = KLICKOUT;
                    mKlickOutMsg.obj = klcik;
                    handler.sendMessage(mKlickOutMsg);
                } else if (type.equals(SEND_GIFT)) {
                    ReceivedSockedBean giftInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mGiftMsg = handler.obtainMessage();
                    mGiftMsg.what = SENDGIFT;
                    mGiftMsg.obj = giftInfo;
                    handler.sendMessage(mGiftMsg);
                } else if (type.equals(ROOM_ONLINES)) {

                    // mCount is set on the socket thread and then read in the UI runnable below.
                    final RoomOnlinesSocket roomOnlinesSocket = gson.fromJson(mess, RoomOnlinesSocket.class);
                    mCount = roomOnlinesSocket.getData().getCount();
                    final List<RoomOnlinesSocket.DataBean.OnlinesBean> onlines = roomOnlinesSocket.getData().getOnlines();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //移除老人员列表
                                if (onlineList != null && onlineList.size() > 0) {
                                    HNUtil.log(TAG, "已经存在用户长度：" + onlineList.size());
                                    allList.removeAll(onlineList);
                                    onlineList.clear();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (onlines != null && onlines.size() > 0) {
                                HNUtil.log(TAG, "添加在线人数");

                                for (int i = 0; i < onlines.size(); i++) {
                                    RoomOnlinesSocket.DataBean.OnlinesBean onlinesBean = onlines.get(i);
                                    String avatar = onlinesBean.getAvatar();
                                    int uid = onlinesBean.getUid();
                                    String guardlvl = onlinesBean.getGuardlvl();
                                    onlineList.add(new OnlineBean("" + uid, avatar, guardlvl));
                                }
                                //添加所有在线人数头像
                                allList.clear();
                                allList.addAll(0, onlineList);
                                allList.addAll(onlineList.size(), robotList);
                                // A new layout manager is set on every online refresh; mManager
                                // keeps it for the robot branch to reuse.
                                if (mOnlineRecyclerView != null) {
                                    mManager = new LinearLayoutManager(mActivity);
                                    mOnlineRecyclerView.setLayoutManager(mManager);
                                    mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                }

                                if (mOnlineRecyclerAdapter == null && mOnlineRecyclerView != null) {
                                    mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(mActivity, allList);
                                    mOnlineRecyclerView.setAdapter(mOnlineRecyclerAdapter);

                                } else if (mOnlineRecyclerAdapter != null) {
                                    mOnlineRecyclerAdapter.notifyDataSetChanged();
                                }
                                // A count below 1 is shown as "0"; a count of "12" is shown as 12
                                // followed by the person text.
                                if (mCount != null) {
                                    int i = Integer.parseInt(mCount);
                                    if (mOnlines != null) {
                                        if (i < 1) {
                                            mOnlines.setText("0" + HnUiUtils.getString(R.string.person));
                                        } else {
                                            mOnlines.setText(i + HnUiUtils.getString(R.string.person));
                                        }
                                    }
                                }

                            }

                        }
                    });
                } else if (type.equals(ROBOTS)) {
                    // A frame with no robots is skipped before any UI work.
                    RobotSocket robotSocket = gson.fromJson(mess, RobotSocket.class);
                    final List<RobotSocket.DataBean.OnlinesBean> onlines = robotSocket.getData().getOnlines();
                    if (onlines != null && onlines.size() > 0) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (onlines != null && onlines.size() > 0) {
                                    HNUtil.log(TAG, "添加机器人");

                                    // start marks where this page's robots begin; if robotList
                                    // held 10 and 5 arrive, the slice from 10 to 15 is what gets
                                    // appended.
                                    int start = robotList.size();
                                    for (int i = 0; i < onlines.size(); i++) {
                                        RobotSocket.DataBean.OnlinesBean onlinesBean = onlines.get(i);
                                        String avatar = onlinesBean.getAvatar();
                                        int uid = onlinesBean.getUid();
                                        robotList.add(new OnlineBean("" + uid, avatar, "0"));
                                    }

                                    // After a load-more, allList is rebuilt as real users then
                                    // every robot and the adapter is refreshed; before that, only
                                    // the new slice is appended and the adapter is not told.
                                    if (isLoad) {
                                        if (allList != null && allList.size() > 0) {
                                            allList.clear();
                                        }
                                        if (allList != null) {
                                            allList.addAll(0, onlineList);
                                            allList.addAll(robotList);
                                        }
                                        if (mOnlineRecyclerView != null && mManager != null) {
                                            mOnlineRecyclerView.setLayoutManager(mManager);
                                            mManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                                        }

                                        if (mOnlineRecyclerAdapter == null) {
                                            mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(mActivity, allList);
                                            mOnlineRecyclerView.setAdapter(mOnlineRecyclerAdapter);
                                        } else {
                                            mOnlineRecyclerAdapter.notifyDataSetChanged();

                                        }
                                    } else {
                                        if (allList != null) {
                                            allList.addAll(robotList.subList(start, robotList.size()));
                                        }
                                    }


                                }

                            }
                        });
                    }

                } else if (type.equals(ANCHOR_FORBIDDEN_LIVE)) {
                    // The server stopped this stream; handleMsg shows a toast, opens MainActivity
                    // and finishes the host activity.
                    Message forbiddenMessage = handler.obtainMessage();
                    forbiddenMessage.what = FORBIDDEN_LIVE;
                    handler.sendMessage(forbiddenMessage);
                } else if (type.equals(ADD_FOLLOW)) {
                    ReceivedSockedBean followSocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    Message followMessage = handler.obtainMessage();
                    followMessage.what = ADDFOLLOW;
                    followMessage.obj = followSocket;
                    handler.sendMessage(followMessage);
                } else if (type.equalsIgnoreCase(NOTIFY_WINNING)) {
                    WinningSocket winningSocket = gson.fromJson(mess, WinningSocket.class);
                    Message winningMessage = handler.obtainMessage();
                    winningMessage.what = WINNING;
                    winningMessage.obj = winningSocket;
                    handler.sendMessage(winningMessage);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isDestroy = false;

    /**
     * Handles the what codes this class sends through handler; each branch casts obj to the bean
     * the sender put there, so a sender and its branch must agree on that type.
     */
    @Override
    public void handleMsg(Message message) {

        // A new thread makes a fresh socket through startSocket, which does nothing once
        // roomSocket has been cleared.
        if (message.what == RESTART) {//重新连接
            if (ws != null) {
                thread = new HnSocketThread();
                thread.start();
            }
        } else if(message.what == WINNING) {
            WinningSocket data = (WinningSocket) message.obj;
            winningActionManager.addDanmu(data);
        } else if (message.what == PUBLIC_MESSAGE) {
            ReceivedSockedBean data = (ReceivedSockedBean) message.obj;
            msgTemplate(data);
        } else if (message.what == BEAT) {
            requestHeartBeat();
        } else if (message.what == DANMU) {
            // Queues the danmaku on its channel and sets the coin total from the receiver's dot
            // string.
            DanmuMessageInfo.DataBean data = (DanmuMessageInfo.DataBean) message.obj;
            danmakuActionManager.addDanmu(data);
            String dot = data.getTuser().getDot();
            if(mVCoin!=null){
                mVCoin.setText(dot);
            }
        } else if (message.what == ONLINENUMBER_REDUCE) {
            // The leaving user comes from fuser, the sender of the frame, and is removed from all
            // three avatar lists.
            ReceivedSockedBean joinInfo = (ReceivedSockedBean) message.obj;
            SocketFuserBean fuser = joinInfo.getData().getFuser();
            msgTemplate(joinInfo);
            String klickedId = fuser.getId();
            removeTemplate(klickedId);

        } else if (message.what == SEND_GUARD) {

            ReceivedSockedBean data = (ReceivedSockedBean) message.obj;
            // The dot is a float here, so String.valueOf shows 120 as "120.0".
            float dot = data.getData().getTuser().getDot();
            if(mVCoin!=null){
                mVCoin.setText(String.valueOf(dot));
            }


            if (data != null) {
                showGuardWindow(data);
            }
            msgTemplate(data);
        } else if (message.what == LUCKYMONEY) {
            ReceivedSockedBean luckyMoney = (ReceivedSockedBean) message.obj;
            msgTemplate(luckyMoney);
        } else if (message.what == SENDPRAISE) {
            ReceivedSockedBean sendPraise = (ReceivedSockedBean) message.obj;
            if (mReceiveStar != null) {
                mReceiveStar.addHeart();
            }
            msgTemplate(sendPraise);
        } else if (message.what == SENDPRAISE_1) {
            if (mReceiveStar != null) {
                mReceiveStar.addHeart();
            }
        } else if (message.what == ADDADMIN) {
            ReceivedSockedBean addAdmin = (ReceivedSockedBean) message.obj;
            msgTemplate(addAdmin);
        } else if (message.what == KLICKOUT) {

            // A kick removes the target user from tuser, not the sender.
            ReceivedSockedBean klick = (ReceivedSockedBean) message.obj;
            ReceivedSockedBean.DataBean.TuserBean tuser = klick.getData().getTuser();
            String klickedId = tuser.getId();
            msgTemplate(klick);
            removeTemplate(klickedId);

        } else if (message.what == GAG) {
            ReceivedSockedBean gagSocket = (ReceivedSockedBean) message.obj;
            msgTemplate(gagSocket);

        } else if (message.what == SENDGIFT) {


            ReceivedSockedBean giftInfo = (ReceivedSockedBean) message.obj;
            if (giftInfo != null) {

                SocketFuserBean fuser = giftInfo.getData().getFuser();
                String fuserNick = fuser.getNick();
                String fuserAvatar = fuser.getAvatar();
                String fuserid = fuser.getId();
                String fuserLv = fuser.getRichlvl();
                ReceivedSockedBean.DataBean.GiftBean gift = giftInfo.getData().getGift();
                String giftName = gift.getName();
                String gid = gift.getGid();
                String giftAvatar = gift.getIcon();
                int num = giftInfo.getData().getNum();
                // Only the three named large gifts play on the full-screen channel; every other
                // gift goes to the stacked layout at the lower left. Both kinds add a chat row and
                // update the coin total.
                if (giftName.equals(HnUiUtils.getString(R.string.biggift_hj)) || giftName.equals(HnUiUtils.getString(R.string.biggift_sjyt)) || giftName.equals(HnUiUtils.getString(R.string.biggift_lbjj))) {
                    mBigGiftActionManager.addDanmu(giftInfo.getData());
                } else {
                    if (mGiftLl != null) {
                        //底层执行动画(屏幕左下角，动画，添加到前台就执行，先要判断是否是大礼物)
                        mGiftLl.loadGift(GiftModel.create(gid, giftName, num, giftAvatar, fuserid, fuserNick, fuserAvatar, fuserLv));
                    }


                }
                msgTemplate(giftInfo);
                float dot = giftInfo.getData().getTuser().getDot();
                if(mVCoin!=null){
                    mVCoin.setText(String.valueOf(dot));
                }

            }
        } else if (message.what == SENDGIFT_Ex) {
            ReceivedSockedBean giftInfo = (ReceivedSockedBean) message.obj;
            HNUtil.log(TAG, "添加推送收到的礼物！");
            if (giftInfo != null) {

                SocketFuserBean fuser = giftInfo.getData().getFuser();
                ReceivedSockedBean.DataBean.GnameBean game = giftInfo.getData().getGname();
                String giftName = game.getName();
                // These gifts have no gift id and a count of 1, and use the gname icon address.
                mGiftLl.loadGift(GiftModel.create("", giftName, 1, game.getUrl(), fuser.getId(), fuser.getNick(), fuser.getAvatar(), fuser.getRichlvl()));
                msgTemplate(giftInfo);
                try {
                    // The price is added only when the gift is for this room: for example "120.0"
                    // plus price "30" shows "150.0"; text that is not a number leaves the total as
                    // it was.
                    if (mUid.equals(giftInfo.getData().getRid())) {
                        mVCoin.setText("" + (Float.valueOf(mVCoin.getText().toString()) + Integer.valueOf(giftInfo.getData().getGname().getPrice())));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mMessageAdapter.notifyDataSetChanged();
                String id = giftInfo.getData().getFuser().getId();
                String coin = giftInfo.getData().getFuser().getCoin();
                // When the sender is the anchor, the sender's new coin balance is passed on
                // through UserCoinReduceEvent.
                if (Integer.parseInt(mUid) == Integer.parseInt(id)) {
                    EventBus.getDefault().post(new UserCoinReduceEvent(coin));
                }
            }
        } else if (message.what == ADDFOLLOW) {
            ReceivedSockedBean followSocket = (ReceivedSockedBean) message.obj;

            msgTemplate(followSocket);
        } else if (message.what == FORBIDDEN_LIVE) {
            CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_anchor_for));
            Intent intent = new Intent(mActivity, MainActivity.class);
            mActivity.startActivity(intent);
            mActivity.finish();
        }

        else if (message.what == ADD_PRI_MSG) {

            // Whether the badge shows depends on the current mUnreadmsg, and the number shown is
            // the value captured when the message was sent.
            int unread = (int) message.obj;
            if (mUnreadTv != null) {
                if (mUnreadmsg <= 0) {
                    mUnreadTv.setVisibility(View.GONE);
                } else {
                    mUnreadTv.setVisibility(View.VISIBLE);
                    mUnreadTv.setText("" + unread);
                }
            }
        } else if (message.what == REDUCE_PRI_MSG) {

            // Same display rule as ADD_PRI_MSG: a count of zero or less hides the badge.
            int unread = (int) message.obj;
            if (mUnreadmsg <= 0) {
                mUnreadTv.setVisibility(View.GONE);
            } else {
                mUnreadTv.setVisibility(View.VISIBLE);
                mUnreadTv.setText("" + unread);
            }
        } else if (message.what == CLEAR_PRI_MSG) {

            if (mUnreadTv != null && mUnreadTv.getVisibility() == View.VISIBLE) {

                mUnreadTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Runs startSocket off the UI thread because connect blocks; a new instance is made for each
     * connect or reconnect.
     */
    class HnSocketThread extends Thread {
        @Override
        public void run() {
            startSocket();
        }
    }

    /**
     * onlineList holds real users from "roomonlines", robotList holds robots from "robots", and
     * allList is the list the avatar adapter shows, real users first; allList is handed to the
     * adapter, so it is only changed in place.
     */
    private ArrayList<OnlineBean> onlineList = new ArrayList<>();
    private ArrayList<OnlineBean> robotList = new ArrayList<>();
    private ArrayList<OnlineBean> allList = new ArrayList<>();

    private LinearLayoutManager mManager;

    /**
     * 移除在线人员列表中的用户
     */
    private void removeTemplate(String klickedId) {
        // Removes entries whose id equals the given id from allList, onlineList and robotList,
        // then refreshes the avatar adapter or creates it on first use.
        if (allList != null && allList.size() > 0) {
            for (int i = 0; i < allList.size(); i++) {
                OnlineBean onlineBean = allList.get(i);
                String id = onlineBean.getId();
                if (id.equals(klickedId)) {
                    allList.remove(i);
                }
            }
        }

        if (onlineList != null && onlineList.size() > 0) {
            for (int i = 0; i < onlineList.size(); i++) {
                OnlineBean onlineBean = onlineList.get(i);
                String id = onlineBean.getId();
                if (id.equals(klickedId)) {
                    onlineList.remove(i);
                }
            }
        }
        if (robotList != null && robotList.size() > 0) {
            for (int i = 0; i < robotList.size(); i++) {
                OnlineBean onlineBean = robotList.get(i);
                String id = onlineBean.getId();
                if (id.equals(klickedId)) {
                    robotList.remove(i);
                }
            }
        }

        if (mOnlineRecyclerAdapter == null && mOnlineRecyclerView != null) {
            mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(mActivity, allList);
            mOnlineRecyclerView.setAdapter(mOnlineRecyclerAdapter);

        } else if (mOnlineRecyclerAdapter != null) {
            mOnlineRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 服务端模板消息处理
     *
     * @param bean
     */
    private void msgTemplate(ReceivedSockedBean bean) {
        // Past 31 rows the oldest row is dropped before the new one is added: at 31 rows one is
        // removed and one added, so the count stays at 31, and the first notices are the first
        // rows to go.
        if(messageList!=null){
            if(messageList.size()>30){
                messageList.remove(0);
                messageList.add(bean);
            }else {
                messageList.add(bean);
            }
        }
        mMessageAdapter.notifyDataSetChanged();
    }


    /*****************************
     * 键盘的弹出和隐藏
     ****************************/

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom edge, as on the first layout, is ignored. If the bottom rises by more than
        // keyHeight, the keyboard is taken as open, so the top bar slides away and the gift stack
        // moves down by 60 dp; if it falls back by more than keyHeight, the input closes and the
        // layout is restored. With keyHeight 640, a bottom that goes from 1920 to 1100 moves by
        // 820 and counts as the keyboard opening.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            animateToHide();
            if (mGiftLl != null) {
                setMargins(mGiftLl, 0, 0, 0, SystemUtils.dip2px(-60));
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            if(mMessageContainer.getVisibility() == View.VISIBLE)
            {
                mBottomContainer.setVisibility(View.VISIBLE);
                mMessageContainer.setVisibility(View.GONE);
                showGame();
            }
            animateToShow();
            if (mGiftLl != null) {
                setMargins(mGiftLl, 0, 0, 0, 0);
            }
        }
    }

    /**
     * True while a top-bar animation runs; a new slide is started only when it is false, so
     * animations do not overlap.
     */
    private boolean isOpen;
    private RelativeLayout mRoomTopContainer;

    /**
     * Slides the top bar down from -(its height + 20 dp) to 0 in 300 ms; with a 200 px bar and 20
     * dp equal to 60 px, it starts at -260.
     */
    private void animateToShow() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer,
                "translationY", -(mRoomTopContainer.getHeight() + HNUtil.dip2px(mActivity, 20)), 0);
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

        if (!isOpen) {
            topAnim.start();
        }
    }

    /**
     * Slides the top bar from 0 up to -(its height + 20 dp) in 300 ms, moving it fully off screen
     * above the view.
     */
    private void animateToHide() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer,
                "translationY", 0, -(mRoomTopContainer.getHeight() + HNUtil.dip2px(mActivity, 20)));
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

        if (!isOpen) {
            topAnim.start();
        }
    }

    /**
     * Changes the margins only when the view's layout params support margins, then asks for a new
     * layout so they take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    /**
     * 监听程序前后台运行
     */
    @Override
    public void onResume() {
        // Restarts the heartbeat only if onStop found the app was no longer in the foreground; a
        // stop caused by another screen of the same app leaves the timer running.
        super.onResume();
        if (!isCurrentRunningForeground) {
            HnToast.showToastShort("切换到前台");
            isCurrentRunningForeground = true;
            startBeat();
        }
    }

    /**
     * Cancels the heartbeat only when the whole app has left the foreground; the WebSocket stays
     * open either way.
     */
    @Override
    public void onStop() {
        super.onStop();
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            HnToast.showToastShort("切换到后台");
            if (beatTimer != null) {
                beatTimer.cancel();
                beatTimer = null;
            }

            if (beatTask != null) {
                beatTask.cancel();
                beatTask = null;
            }

        }
    }


    /**
     * 程序是否在前台运行
     *
     * @return
     */
    public boolean isRunningForeground() {
        // Returns true when some running process has foreground importance and the same process
        // name as this app; otherwise it returns false.
        ActivityManager activityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(act.getApplicationInfo().processName)) {

                    return true;
                }
            }
        }
        return false;
    }
}
