/*
 * Drives the audience overlay of a live room: it fills the header, chat list, online-avatar strip
 * and danmaku, winning and big-gift channels from the RoomInfo argument, then opens a WebSocket on
 * a background thread. Text frames are parsed by their "type" field in onStringAvailable, wrapped
 * in handler messages and applied to views in handleMsg, while binary frames are decoded as
 * protobuf game messages and re-posted on EventBus. REST calls through CommonUtil.request cover
 * follows, praise, chat, danmaku, experience and leaving. The state that these paths share is the
 * capped messageList, the three avatar lists (onlineList, robotList, allList) and the unread
 * counter mUnreadMsg. onCreate must read the arguments before initData runs, and onDestroyView
 * tears everything down in a fixed order that ends by unbinding the views.
 */
package com.selvitec.templatelive.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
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
import com.selvitec.templatelive.bean.RoomInfo;
import com.selvitec.templatelive.bean.RoomOnlinesSocket;
import com.selvitec.templatelive.bean.SocketFuserBean;
import com.selvitec.templatelive.bean.UserDetail;
import com.selvitec.templatelive.bean.model.GetXpModel;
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
import com.selvitec.templatelive.eventbus.AudienceCloseEvent;
import com.selvitec.templatelive.eventbus.AudiencePressBackEvent;
import com.selvitec.templatelive.eventbus.AudienceReconnectEvent;
import com.selvitec.templatelive.eventbus.ClearUnreadEvent;
import com.selvitec.templatelive.eventbus.DanmuClickEvent;
import com.selvitec.templatelive.eventbus.FollowSuccessEvent;
import com.selvitec.templatelive.eventbus.HeaderLoadMoreEvent;
import com.selvitec.templatelive.eventbus.HnWhicType;
import com.selvitec.templatelive.eventbus.HomePageFollowEvent;
import com.selvitec.templatelive.eventbus.LiveIgnoreEvent;
import com.selvitec.templatelive.eventbus.OnlineHeaderEvent;
import com.selvitec.templatelive.eventbus.ReceivedPrivateEvent;
import com.selvitec.templatelive.eventbus.UserCoinReduceEvent;
import com.selvitec.templatelive.gift.GiftDialog;
import com.selvitec.templatelive.gift.GiftHeaderClickEvent;
import com.selvitec.templatelive.gift.GiftManage;
import com.selvitec.templatelive.gift.GiftModel;
import com.selvitec.templatelive.gift.LeftGiftControlLayout;
import com.selvitec.templatelive.gift.LeftGiftsItemLayout;
import com.selvitec.templatelive.hongbao.LuckyClickEvent;
import com.selvitec.templatelive.hongbao.LuckyControl;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.privateLetter.PrivateLetterDialog;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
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
import com.umeng.socialize.utils.Log;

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
 * Implements OnLayoutChangeListener so that layout changes of the bottom bar can be read as the
 * soft keyboard opening or closing (see onLayoutChange), which the fragment can't otherwise
 * observe directly.
 */
public class HnTopLayerFragment extends BaseFragment implements View.OnLayoutChangeListener {
    /**
     * Handler code that makes handleMsg start a new socket thread; its value is distinct from
     * every other what code used below, so it can't collide with a socket-message branch.
     */
    static final int RESTART = 99999;
    /**
     * Connection states compared against webSocketState; messageSend refuses to send while the
     * state equals WEB_SOCKET_CLOSE.
     */
    public static final int WEB_SOCKET_CLOSE = 18;
    public static final int WEB_SOCKET_CONNECTING = 19;
    public static final int WEB_SOCKET_OPEN = 20;
    private String TAG = "HnTopLayerFragment";
    @Bind(R.id.containerVG)
    ViewGroup mContainerVG;
    @Bind(R.id.room_top_container)
    RelativeLayout mRoomTopContainer;
    @Bind(R.id.room_header_img)
    FrescoImageView mRoomHeaderImg;
    @Bind(R.id.room_star_name)
    TextView mRoomStarName;
    @Bind(R.id.room_star_focus)
    TextView mRoomStarFocus;
    @Bind(R.id.room_star_online)
    TextView mRoomStarOnline;
    @Bind(R.id.room_star_liner)
    LinearLayout mRoomStarLiner;
    @Bind(R.id.room_star_online_recy)
    RecyclerView mRoomStarOnlineRecy;
    @Bind(R.id.room_star_exit)
    ImageView mRoomStarExit;
    @Bind(R.id.room_star_rela)
    RelativeLayout mRoomStarRela;
    @Bind(R.id.room_star_info)
    RelativeLayout mRoomStarInfo;
    @Bind(R.id.lv_message)
    ListView mLvMessage;
    @Bind(R.id.tv_unread_pri)
    TextView mTvUnreadPri;
    @Bind(R.id.message_input_et)
    HnEditTextNoImg mMessageInput;
    @Bind(R.id.message_talk_tb)
    ToggleButton mMessageTalkTb;
    @Bind(R.id.message_send_tv)
    TextView mMessageSendTv;
    @Bind(R.id.audience_message_container)
    RelativeLayout mMessageContainer;
    @Bind(R.id.periscope_star)
    PeriscopeLayout mPeriscopeStar;
    @Bind(R.id.room_bottom_rela)
    RelativeLayout mRoomBottomRela;
    @Bind(R.id.room_praise_img)
    ImageView mRoomPraiseImg;
    @Bind(R.id.iv_win_list)
    ImageView mIvWinList;
    @Bind(R.id.mIvGame)
    ImageView mIvGame;
    @Bind(R.id.mIvBill)
    ImageView mIvBill;
    @Bind(R.id.room_gift_img)
    ImageView mRoomGiftImg;
    @Bind(R.id.room_chat_img)
    ImageView mRoomChatImg;
    @Bind(R.id.room_share_img)
    ImageView mRoomShareImg;
    @Bind(R.id.room_notifi_img)
    ImageView mRoomNotifiImg;
    @Bind(R.id.coin)
    TextView mVcoin;
    @Bind(R.id.mBottomContent)
    LinearLayout mBottomContent;
    @Bind(R.id.bottom_con)
    LinearLayout mBottomCon;
    @Bind(R.id.roomid)
    TextView mRoomid;
    @Bind(R.id.vcoin_con)
    LinearLayout mVcoinCon;
    @Bind(R.id.ll_music)
    LinearLayout mLlMusic;
    @Bind(R.id.ani_view)
    BigGiftChannel frameView;
    @Bind(R.id.danA)
    DanmakuChannel mDanA;
    @Bind(R.id.danB)
    WinningChannel mDanB;
    @Bind(R.id.gift1)
    LeftGiftsItemLayout mGift1;
    @Bind(R.id.gift2)
    LeftGiftsItemLayout mGift2;
    @Bind(R.id.giftLl)
    LeftGiftControlLayout mGiftLl;
    @Bind(R.id.high_level)
    TextView mHighLevel;
    /**
     * True while a top-bar slide animation is running; animateToShow and animateToHide refuse to
     * start another one until the current one ends and resets it.
     */
    private boolean isOpen;
    /**
     * Minimum change in the bottom bar's bottom edge, in pixels, that counts as the keyboard
     * appearing or disappearing; set to a third of screenHeight in initData.
     */
    private int keyHeight;
    /**
     * Backing list of mMessageAdapter; it starts with the room notices and then grows only through
     * msgTemplate, which caps its length.
     */
    private ArrayList<ReceivedSockedBean> messageList = new ArrayList<>();
    private AnchorRoomMessageAdapter mMessageAdapter;
    private Timer timer;
    private TimerTask task;
    /**
     * Time of the last praise that was let through, read and updated by isFastClick; zero at start
     * so the first tap always passes.
     */
    private long lastClickTime = 0L;
    private UMShareAPI mShareAPI;
    private DanmuMessageInfo mDanmuData;
    private ReceivedSockedBean mMessageData;
    private String mAvator;
    private PopupWindow popupWindow;

    private ShareAction mShareAction;
    private boolean mIsDanmu;
    private Message messageNotify;
    private Message danmuMessage;
    private Message mWelcomeMessage;
    private GiftDialog mGiftDialog;
    private BaseActivity mActivity;
    private String mUid;
    /**
     * Unread private-letter count shown in mTvUnreadPri; the EventBus handlers change it and queue
     * ADD/REDUCE/CLEAR messages so the badge is redrawn in handleMsg.
     */
    private int mUnreadMsg;
    private Message mOnlineNumber;
    private LinearLayoutManager mManager;
    /**
     * Real viewers from the latest roomonlines socket message; it is replaced wholesale on each
     * ONLINE update.
     */
    private ArrayList<OnlineBean> onlineList = new ArrayList<>();
    /**
     * Robot avatars accumulated from robots socket messages; pages are appended, not replaced.
     */
    private ArrayList<OnlineBean> robotList = new ArrayList<>();
    /**
     * Adapter over allList, created lazily by whichever of the ONLINE, ROBOT or removeTemplate
     * paths runs first and afterwards only notified.
     */
    private OnlineRecyclerAdapter mOnlineRecyclerAdapter;
    private Message mGiftMsg;
    private String mCoin;
    private Message mKlickOutMsg;
    private List<String> mLiveNotice;
    private Message sendGuardMessage;
    private Message sendLuckyMoneyMessage;
    private Message sendPraiseMessage;
    private Message mAddAdminMsg;
    private UserDetailDialog mUserDetailDialog;
    private FragmentManager mFragmentManager;
    private GuardSuccessDialog mGuardSuccessDialog;
    private UserDetail mDetailInfo;
    private boolean mIsFollowed;
    private String mOwnerid;
    private RoomInfo roomInfo;
    private Message mGagMsg;
    private Message sendPraiseMessage_1;
    private Message reducePrimsg;
    private PrivateLetterDialog mprivateLetterDialog;
    private Message addPrimsg;
    private DanmakuActionManager danmakuActionManager;
    private WinningActionManager winningActionManager;
    private BigGiftActionManager mBigGiftActionManager;
    private Timer getXpTimer;
    private TimerTask getXpTask;
    private Message clearPrimsg;
    private String mCount;
    private Timer robotTimer;
    private TimerTask robotTask;
    /**
     * The list the online strip actually shows: real viewers first, then robots. onlineHeaderEvent
     * indexes into it by position, so its order must match what the adapter displays.
     */
    private ArrayList<OnlineBean> allList = new ArrayList<>();
    /**
     * Set when a mute message names the current user; messageSend logs it but does not block on
     * it.
     */
    private boolean isGag = false;
    private SHARE_MEDIA platform = null;
    public boolean isFullStart = false;
    /**
     * Robot page number sent to getRobot; loadEvent increments it and requestRobot may step it
     * back when the server reports no more data.
     */
    private int mPage = 1;
    /**
     * Becomes true after the first load-more request; it stops requestRobot from refetching
     * onlines and switches the ROBOT branch to rebuilding allList and refreshing the adapter.
     */
    private boolean isLoad = false;
    /**
     * Slide-in and slide-out animations for the game panel, built only in setGestureListener, so
     * they stay null in normal rooms.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mShowActionHint;
    private boolean isAdmin = false;  //当前用户是否为管理员
    /**
     * Touch coordinates of the bottom-bar swipe: the pair set on ACTION_DOWN and the pair updated
     * on each ACTION_MOVE, compared on ACTION_UP.
     */
    float mPosX;
    float mPosY;
    float mCurPosX;
    float mCurPosY;
    /**
     * Gate against repeated red-packet taps: the list click clears it and a LuckyClickEvent sets
     * it again after a delay.
     */
    private boolean isLuckyClick = true;
    private PokerConfigFragment dialogFragment;
    /**
     * Live type read from the anchor; anything other than TYPE_NORMAL adds the poker game panel
     * and the swipe gestures.
     */
    private int whichType = HnWhicType.TYPE_NORMAL;

    /**
     * Share callback: every successful share shows the same success toast and then reports the
     * share to the server via requestShareNet, while errors and cancellations only show a toast.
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
            //分享成功
            requestShareNet();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_fail));
            if (null != throwable)
                Logger.d("throw", "throw:" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.live_share_cancel));
        }

    };

    /**
     * Current socket; startSocket replaces it on every (re)connection and recycleData sends a
     * close frame on it.
     */
    WebSocket ws;
    /**
     * Connection state read by messageSend; starts as connecting, so sending is allowed before any
     * socket event arrives.
     */
    private int webSocketState = WEB_SOCKET_CONNECTING;
    /**
     * Notify URL taken from RoomInfo. While it is null, startWebSocket does nothing, and once it
     * is null or empty, startSocket skips connecting, which is how recycleData turns queued
     * reconnects into no-ops.
     */
    private String roomSocket = null;
    private boolean isDestroy = false;
    /**
     * Values of the JSON "type" field dispatched in onStringAvailable; all are matched exactly
     * except NOTIFY_WINNING, which is compared ignoring case.
     */
    private String MESSAGE_JOIN = "join";
    private String MESSAGE_LEAVE = "leave";
    private String MESSAGE_PUBLIC = "sendpubmsg";
    private String MESSAGE_DANMU = "sendlaba";
    private String SEND_GIFT = "sendgift";
    private String MESSAGE_GAG = "addmute";
    private String MESSAGE_KLICKOUT = "addkick";
    private String MESSAGE_SENDGUARD = "sendguard";
    private String SEND_LUCKYMONEY = "sendluckmoney";
    private String SEND_PRAISE = "attitude";
    private String SEND_PRAISE_1 = "attitude1";
    private String ADD_ADMIN = "addadmin";
    private String ROOM_ONLINES = "roomonlines";
    private String ANCHOR_STOP_LIVE = "stopLive";
    private String ANCHOR_FORBIDDEN_LIVE = "ceaseLive";
    private String ADD_FOLLOW = "addfollow";
    private String ANCHOR_TEMP_LEAVE = "leaveanchor";
    private String ANCHOR_BACK_ROOM = "anchortoenter";
    private String ROBOTS = "robots";
    private String SEND_GIFT_Ex = "Exceptiona";

    /**
     * Handler what codes, each paired with one socket type or internal event; handleMsg switches
     * on them.
     */
    private int PUBLIC_MESSAGE = 1;
    private int DANMU = 2;
    private int GETXP = 3;
    private int GAG = 4;
    private int KLICKOUT = 5;
    private int SEND_GUARD = 6;
    private int LUCKYMONEY = 7;
    private int SENDPRAISE = 8;
    private int SENDGIFT = 9;
    private int ADDADMIN = 10;
    private int ONLINENUMBER_REDUCE = 12;
    private int WELCOME = 15;
    private int ONLINE = 16;
    private int STOP_LIVE = 17;
    private int FORBIDDEN_LIVE = 18;
    private int ADDFOLLOW = 19;
    private int TEMPLEAVE = 20;
    private int BACK_TO_ROOM = 21;
    private int ADD_PRI_MSG = 22;
    private int REDUCE_PRI_MSG = 23;
    private int ROBOT = 24;
    private int SENDPRAISE_1 = 25;
    private int CLEAR_PRI_MSG = 26;
    private int SENDGIFT_Ex = 90;
    private int WINNING = 27;
    private String NOTIFY_WINNING = "winning";


    /**
     * Stores the room under the key "roomInfo", which onCreate reads back, so RoomInfo has to be
     * Serializable for the Bundle.
     */
    public static HnTopLayerFragment newInstance(RoomInfo roomInfo) {
        HnTopLayerFragment fragment = new HnTopLayerFragment();
        Bundle b = new Bundle();
        b.putSerializable("roomInfo", roomInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers below only
        // fire between those two callbacks.
        EventBus.getDefault().register(this);
        // Assumes creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_layer_fragment, null);
        return rootView;
    }

    @Override
    protected void initData() {
        if (roomInfo != null) {
            mActivity = (BaseActivity) getActivity();

            mShareAPI = UMShareAPI.get(mActivity);
            mShareAction = new ShareAction(mActivity);
            HNUtil.log(TAG, "用户直播间得到的房间信息为：" + roomInfo);
            roomSocket = roomInfo.getNotify();
            mUid = roomInfo.getAnchor().getId();
            mCoin = roomInfo.getCoin();
            mOwnerid = roomInfo.getOwnerid();
            mUnreadMsg = roomInfo.getUnread_msg();

            // Only the exact values "1" or "0" (any case) change isAdmin; any other value,
            // including null, leaves it at its false default.
            String admin = roomInfo.getAdmin();
            if ("1".equalsIgnoreCase(admin)) {
                isAdmin = true;
            } else if ("0".equalsIgnoreCase(admin)) {
                isAdmin = false;
            }

            mLiveNotice = roomInfo.getLive_notice();
            // Notices are added as "notice" rows before the adapter exists, so they are the first
            // entries in the chat; msgTemplate's cap later drops them first as the oldest.
            if (messageList != null && mLiveNotice != null && mLiveNotice.size() > 0) {
                for (int i = 0; i < mLiveNotice.size(); i++) {
                    String notice = mLiveNotice.get(i);
                    ReceivedSockedBean bean = new ReceivedSockedBean();
                    bean.setNotice(notice);
                    bean.setType("notice");
                    messageList.add(bean);
                }
            }
            // The adapter is created once and reused if initData runs again, but it is always
            // reattached to the ListView, which may be a newly bound view.
            if (mMessageAdapter == null) {
                mMessageAdapter = new AnchorRoomMessageAdapter(mActivity, messageList);
                CommonUtil.log(TAG, "第一次在初始化中，创建Adapter");
            }
            mLvMessage.setAdapter(mMessageAdapter);
            //设置主播昵称
            mRoomStarName.setText(roomInfo.getAnchor().getNick());
            if (HNUtil.isNotEmpty(mUid))
                mRoomid.setText(mUid);

            // The badge is hidden for a count of zero and otherwise shows the raw number, for
            // example 3 shows "3".
            if (mUnreadMsg == 0) {
                mTvUnreadPri.setVisibility(View.GONE);
            } else {
                mTvUnreadPri.setVisibility(View.VISIBLE);
                mTvUnreadPri.setText(mUnreadMsg + "");
            }
            mVcoin.setText(roomInfo.getAnchor().getDot());
            mAvator = roomInfo.getAnchor().getAvator();
            // The anchor avatar is stored as a relative path and is appended to a fixed upload
            // base; the same pattern is used for the QQ share and the share image.
            Uri uri = Uri.parse("http://live.example/upload/" + mAvator);
            mRoomHeaderImg.setImageURI(uri);

            mIsFollowed = roomInfo.isFollowed();
            // The follow button appears only for anchors not yet followed; once it is hidden,
            // onClick never reaches requestFollow.
            if (!mIsFollowed) {
                mRoomStarFocus.setText(HnUiUtils.getString(R.string.homepage_follow));
                mRoomStarFocus.setBackgroundResource(R.drawable.tv_cursor_violet_focus_shape);
            } else {
                mRoomStarFocus.setVisibility(View.GONE);
            }
            // With a 1920-pixel display, keyHeight is 640, so the bottom bar's edge must move by
            // more than 640 pixels before onLayoutChange treats it as a keyboard change.
            mRoomBottomRela.addOnLayoutChangeListener(this);
            screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            //虚拟键盘的高度为屏幕高度的1/3
            keyHeight = screenHeight / 3;
            // The socket starts only when roomSocket was set above; the connection itself runs on
            // HnSocketThread, so initData does not block.
            startWebSocket();

            //启动5分钟一次的经验值定时器
            startXp();
            //初始化礼物控件
            GiftManage.init(mActivity);

            //初始化弹幕管理器,并为Channel设置
            danmakuActionManager = new DanmakuActionManager();
            mDanA.setDanAction(danmakuActionManager);
            danmakuActionManager.addChannel(mDanA);

            winningActionManager = new WinningActionManager();
            mDanB.setDanAction(winningActionManager);
            winningActionManager.addChannel(mDanB);
            mBigGiftActionManager = new BigGiftActionManager();
            frameView.setDanAction(mBigGiftActionManager);
            mBigGiftActionManager.addChannel(frameView);


            // Public rooms ("0") fetch robots first, and requestRobot may then fetch onlines;
            // private rooms ("1") fetch onlines only. Any other value fetches neither.
            String isPri = roomInfo.getAnchor().getLiveprivate();
            //设置机器人
            if ("0".equals(isPri)) {
                requestRobot(mPage);
            } else if ("1".equals(isPri)) {
                requestOnlines(mUid);
            }
            mIvBill.setVisibility(View.GONE);

            // Integer.valueOf throws on a missing or non-numeric live type, so the anchor record
            // must carry a number here.
            whichType = Integer.valueOf(roomInfo.getAnchor().getLivetype());

            // Game rooms get swipe handling on the bottom bar, a visible game panel and a pirate
            // or cow poker fragment added into mBottomContent; normal rooms hide both the panel
            // and its toggle button.
            if (whichType != HnWhicType.TYPE_NORMAL) {
                setGestureListener();
                mBottomContent.setVisibility(View.VISIBLE);

                if (whichType == HnWhicType.TYPE_PIRATE) {
                    dialogFragment = new HnPokerPirateFragment(act, roomInfo.getOwnerid(), roomInfo.getAnchor().getId(), roomInfo.getGameurl(), roomInfo.getAvatar());
                } else {
                    dialogFragment = new HnPokerCowFragment(act, roomInfo.getOwnerid(), roomInfo.getAnchor().getId(), roomInfo.getGameurl(), roomInfo.getAvatar());
                }

                mIvGame.setVisibility(View.VISIBLE);
                FragmentManager manager = getFragmentManager();
                manager.beginTransaction().add(R.id.mBottomContent, dialogFragment).commit();
            } else {
                mBottomContent.setVisibility(View.GONE);
                mIvGame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decodes a binary socket frame as a Protobuf.Message and posts it as a GameDataEvent from the
     * UI thread. Frames that fail to parse are only printed and then dropped.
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
     * Asks the server for a robot page. The response is read only for its d flag: 1 on the first
     * load triggers requestOnlines, and 0 steps mPage back by one only while it is above 2 (3
     * becomes 2, 2 stays 2). robotList itself is filled only by the ROBOT branch of handleMsg.
     */
    private void requestRobot(int page) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        param.put("page", "" + page);
        CommonUtil.request(mActivity, "/app/1/getRobot", param, TAG, new HNResponseHandler<RobotModel>(this, RobotModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求机器人失败");
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "请求机器人成功");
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

    /**
     * Requests the room's online list; success is only logged, and onlineList is filled only by
     * the ONLINE branch of handleMsg.
     */
    private void requestOnlines(String uid) {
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

    /**
     * Uses a daemon Timer that first fires after 300 000 ms (five minutes) and then every five
     * minutes. Each tick only sends GETXP, so the network call runs from handleMsg; requestGetXp
     * or recycleData cancels the timer.
     */
    private void startXp() {
        getXpTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(GETXP);
            }
        };
        getXpTimer = new Timer(true);
        getXpTimer.schedule(getXpTask, 300 * 1000, 300 * 1000);
    }

    /**
     * Attaches a listener to any view except an EditText: each touch toggles full-screen praise
     * and closes an open input panel. It returns false so that the view still handles the touch
     * itself.
     */
    private void setUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onFullStar();
                    if (mMessageContainer.getVisibility() == View.VISIBLE) {
                        showGame();
                    }
                    return false;

                }
            });
        }
    }

    @Override
    protected void initEvent() {
        // The toggle chooses between danmaku and plain chat; only the hint changes here, and
        // messageSend reads isChecked at send time to pick the request.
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
        // The action depends on the row's holder type: chat and gift rows open the sender's detail
        // card, and red-packet rows start a LuckyControl check. isLuckyClick blocks further
        // red-packet taps until a LuckyClickEvent restores it.
        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReceivedSockedBean data;
                if (view.getTag() instanceof MessageHolder) {
                    MessageHolder holder = (MessageHolder) view.getTag();
                    data = holder.getData();
                    if (data != null) {
                        String audienceId = data.getData().getFuser().getId();
                        requestAnchorOrAudiDetail(audienceId);
                    }

                } else if (view.getTag() instanceof SendGiftHolder) {
                    SendGiftHolder holder = (SendGiftHolder) view.getTag();
                    data = holder.getData();
                    if (data != null) {
                        String userId = data.getData().getFuser().getId();
                        requestAnchorOrAudiDetail(userId);
                    }
                } else if (view.getTag() instanceof LuckyHolder) {
                    if (isLuckyClick) {
                        isLuckyClick = false;
                        LuckyHolder holder = (LuckyHolder) view.getTag();
                        data = holder.getData();
                        if (data != null) {
                            LuckyControl control = new LuckyControl(mActivity, data, mUid, mOwnerid);
                            control.requestIsRob();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the exit confirmation dialog in "audience" mode; it is used by the close button and by
     * back presses when no input panel is open.
     */
    private void showNoProject() {
        HnExitDialogView exitDialogView = new HnExitDialogView(mActivity, "audience");
        exitDialogView.show(mActivity.getSupportFragmentManager(), "exitDialogView");
    }

    @OnClick({R.id.room_star_focus, R.id.room_star_exit, R.id.room_gift_img, R.id.room_chat_img
            , R.id.iv_win_list, R.id.room_praise_img, R.id.room_header_img, R.id.room_notifi_img,
            R.id.room_share_img, R.id.message_send_tv, R.id.vcoin_con, R.id.mIvGame})
    public void onClick(View view) {
        // Single handler for every view listed in @OnClick, dispatched by view id.
        switch (view.getId()) {
            case R.id.room_share_img:
                initPopShare(view);
                break;
            case R.id.room_gift_img:
                // The room id (mUid) is passed twice alongside the balance, owner id and avatar,
                // and "gift" selects the dialog mode.
                mGiftDialog = GiftDialog.newInstance(mUid, mCoin, mUid, mOwnerid, roomInfo.getAvatar(), "gift");
                mFragmentManager = mActivity.getSupportFragmentManager();
                mGiftDialog.show(mFragmentManager, "gift");
                break;
            case R.id.message_send_tv:
                messageSend();
                break;
            case R.id.room_header_img:
                requestAnchorOrAudiDetail(mUid);
                break;
            case R.id.room_star_focus:
                if (!mIsFollowed) {
                    requestFollow(roomInfo.getAnchor().getId());
                }
                break;
            case R.id.room_star_exit:
                showNoProject();
                break;
            case R.id.vcoin_con:
                Intent intent = new Intent(mActivity, LiveContributionActivity.class);
                intent.putExtra("id", mUid);
                startActivity(intent);
                break;
            case R.id.iv_win_list:
                Intent intent1 = new Intent(mActivity, HnGiftProgressActivity.class);
                intent1.putExtra("rid", mUid);
                startActivity(intent1);
                break;
            case R.id.room_notifi_img:
                showMessageSendLayout();

                break;
            case R.id.room_chat_img:
                ToPrivateLetterContainer(mOwnerid);
                break;
            case R.id.room_praise_img:
                onStar();
                break;
            // Toggles the game panel: when it is hidden it slides in and becomes visible at once;
            // when it is shown it plays the hide animation, whose end listener sets GONE. The null
            // check covers both animations because setGestureListener creates them together.
            case R.id.mIvGame:
                if (mBottomContent.getVisibility() == View.GONE) {
                    if (mShowAction != null)
                        mBottomContent.startAnimation(mShowAction);
                    mBottomContent.setVisibility(View.VISIBLE);
                } else {
                    if (mShowAction != null)
                        mBottomContent.startAnimation(mShowActionHint);
                }

                break;
            default:
                break;
        }
    }

    private void ToPrivateLetterContainer(String ownerid) {
        mprivateLetterDialog = PrivateLetterDialog.newInstance(ownerid);
        mFragmentManager = mActivity.getSupportFragmentManager();
        mprivateLetterDialog.show(mFragmentManager, "privateletter");

    }

    /**
     * Shows the guard-purchase confirmation using the level, expiry and buyer nick from the socket
     * payload.
     */
    private void showGuardWindow(ReceivedSockedBean data) {
        int lvl = data.getData().getLvl();
        String expi = data.getData().getExpire();
        String userNick = data.getData().getFuser().getNick();
        mGuardSuccessDialog = GuardSuccessDialog.newInstance(lvl, expi, userNick, "audience");
        mFragmentManager = mActivity.getSupportFragmentManager();
        mGuardSuccessDialog.show(mFragmentManager, "guard");
    }

    /**
     * rid is always the current room and uid the tapped user. The dialog receives isAdmin as it
     * stands when the response arrives, so a later addadmin message only affects cards opened
     * afterwards.
     */
    private void requestAnchorOrAudiDetail(String id) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        param.put("uid", id);
        CommonUtil.request(mActivity, "/app/1/getRoomUserInfo", param, TAG, new HNResponseHandler<UserDetailModel>(this, UserDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求详情数据失败..." + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "详情返回数据：" + response);
                mDetailInfo = model.getD();
                mUserDetailDialog = UserDetailDialog.newInstance(mDetailInfo, mOwnerid, mUid, mCoin, roomInfo.getAvatar(), "audience", isAdmin);
                mFragmentManager = mActivity.getSupportFragmentManager();
                mUserDetailDialog.show(mFragmentManager, "detail");
            }
        });
    }

    @Subscribe
    public void onFollowSuccess(FollowSuccessEvent event) {
        if (mRoomStarFocus != null && mRoomStarFocus.getVisibility() == View.VISIBLE) {
            mRoomStarFocus.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void homePageFollowEvent(HomePageFollowEvent event) {
        boolean follow = event.isFollow();
        if (mRoomStarFocus != null) {
            if (follow) {
                if (mRoomStarFocus.getVisibility() == View.VISIBLE) {
                    mRoomStarFocus.setVisibility(View.GONE);
                }
            } else {
                if (mRoomStarFocus.getVisibility() == View.GONE) {
                    mRoomStarFocus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * On success the button is hidden, which is what prevents another follow request from this
     * screen; failures are only logged.
     */
    private void requestFollow(String id) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", id);
        CommonUtil.request(mActivity, "/app/1/addFollow", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "关注失败" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                if (mRoomStarFocus != null && mRoomStarFocus.getVisibility() == View.VISIBLE) {
                    mRoomStarFocus.setVisibility(View.GONE);
                }
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_follow_succeed));
            }
        });
    }


    /**
     * Toggles isFullStart, so only every other call adds a heart and may send praise: the first
     * touch sets it true and hearts, the second sets it false and does nothing.
     */
    private void onFullStar() {
        isFullStart = !isFullStart;
        //全屏点赞
        if (isFullStart) {
            mPeriscopeStar.addHeart();
            if (!isFastClick()) {
                requestPraise();
            }
        }
    }

    /**
     * Adds a heart on every tap, but isFastClick limits the praise request to taps at least a
     * second apart.
     */
    private void onStar() {
        //全屏点赞
        mPeriscopeStar.addHeart();
        if (!isFastClick()) {
            requestPraise();
        }
    }

    private void requestPraise() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        CommonUtil.request(mActivity, "/app/1/attitude", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "点赞失败" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "点赞成功:  " + response);
            }
        });
    }

    /**
     * Treats a click as fast when it comes within 1000 ms of the last accepted one. lastClickTime
     * moves only on accepted clicks: with taps at 1000, 1500 and 2100 ms, 1500 is rejected (500
     * ms) and 2100 passes (1100 ms). A gap of exactly 0 ms also passes.
     */
    private boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long time = currentTime - lastClickTime;
        if (0 < time && time < 1000) {
            flag = true;
        } else {
            lastClickTime = currentTime;
        }
        return flag;
    }

    /**
     * Claims the periodic experience reward. A false d from the server cancels and clears both the
     * timer and its task, so no more GETXP ticks are queued; a true value leaves the timer
     * running.
     */
    private void requestGetXp() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        CommonUtil.request(mActivity, "/app/1/readexp", param, TAG, new HNResponseHandler<GetXpModel>(this, GetXpModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "获得经验失败");
            }

            @Override
            public void hnSuccess(String response) {
                boolean xp = model.getD();
                if (!xp) {
                    HNUtil.log("请求", "获取经验值定时器销毁");
                    if (getXpTimer != null) {
                        getXpTimer.cancel();
                        getXpTimer = null;
                    }
                    if (getXpTask != null) {
                        getXpTask.cancel();
                        getXpTask = null;
                    }
                }
                HNUtil.log(TAG, "获得经验成功");
            }
        });
    }


    /**
     * Sending is refused for empty (trimmed) input and when the state is WEB_SOCKET_CLOSE.
     * Otherwise the toggle chooses danmaku or public chat, and the field and toggle are reset
     * right away, before the request completes.
     */
    private void messageSend() {
        String messageContent = mMessageInput.getText().toString().trim();
        HNUtil.log(TAG, "isgag:" + isGag);
        if (TextUtils.isEmpty(messageContent)) {
            CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_input_barrage));
        } else if (webSocketState == WEB_SOCKET_CLOSE) {
            CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_again_connected));
        } else {
            HNUtil.log(TAG, "输入的内容为：" + messageContent);
            mIsDanmu = mMessageTalkTb.isChecked();
            if (mIsDanmu) {
                HNUtil.log(TAG, "请求弹幕消息接口");
                requestDanMuMsg(messageContent);
            } else {
                HNUtil.log(TAG, "请求公共消息接口");
                requestPublicMsg(messageContent);
            }
            mMessageInput.setText("");
            mMessageTalkTb.setChecked(false);
        }
    }

    /**
     * Sends a danmaku line to the room. On success the game panel, if one exists, is asked to
     * reload its diamond balance; on failure the server message is shown as a toast.
     */
    private void requestDanMuMsg(String messageContent) {
        HNUtil.log(TAG, "mUid为：" + roomInfo.getAnchor().getId());
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", roomInfo.getAnchor().getId());
        param.put("word", messageContent);
        CommonUtil.request(mActivity, "/app/1/sendLaba", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "弹幕消息提交到服务器成功");
                //更新金币
                if (dialogFragment != null) {
                    dialogFragment.requestDiamond();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                CommonUtil.ToastShow(msg);
            }
        });
    }

    /**
     * Sends a public chat line; nothing is added to messageList here, because chat rows are only
     * added by msgTemplate from socket messages.
     */
    private void requestPublicMsg(String messageContent) {
        HNUtil.log(TAG, "mUid为：" + roomInfo.getAnchor().getId());
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", roomInfo.getAnchor().getId());
        param.put("msg", messageContent);
        CommonUtil.request(mActivity, "/app/1/sendPubmsg", param, TAG, new HNResponseHandler<MessageModel>(this, MessageModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "公共消息提交到服务器成功");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                CommonUtil.ToastShow(msg);
            }
        });
    }

    /**
     * Opening the input panel is the same as hiding the game controls (hintGame).
     */
    private void showMessageSendLayout() {
        hintGame();
    }

    /**
     * toggleSoftInput flips the keyboard rather than forcing it open. getCurrentFocus() must be
     * non-null, which hintGame arranges by requesting focus on the input field first.
     */
    private void openSoftKeyBoard() {

        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Slides the top container down from its own height plus 20 dp above the screen to its resting
     * position over 300 ms. The isOpen check keeps a second call from starting an overlapping
     * animation.
     */
    private void animateToShow() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY", -(mRoomTopContainer.getHeight() + HNUtil.dip2px(mActivity, 20)), 0);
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
     * Mirror of animateToShow: it moves the top container from rest to its height plus 20 dp above
     * the screen, with the same isOpen guard and duration.
     */
    private void animateToHide() {
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(mRoomTopContainer, "translationY", 0, -(mRoomTopContainer.getHeight() + HNUtil.dip2px(mActivity, 20)));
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
     * Builds a focusable share popup anchored to the bottom of the window. The BitmapDrawable
     * background is what lets setOutsideTouchable dismiss it on touches outside.
     */
    private void initPopShare(View view) {
        View pop = View.inflate(getContext(), R.layout.pop_live_share, null);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.pop_list);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        //后退
        TextView back = (TextView) pop.findViewById(R.id.pop_live_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissPop();
            }
        });

        //分享朋友圈
        LinearLayout friendsLr = (LinearLayout) pop.findViewById(R.id.pop_live_share_friends);
        friendsLr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareConfig(SHARE_MEDIA.WEIXIN_CIRCLE, Constants.DESCRIBE_TEXT.SHARE_WEIXIN_CIRCLE);
            }
        });

        //分享微信
        LinearLayout weChatLr = (LinearLayout) pop.findViewById(R.id.pop_live_share_weixin);
        weChatLr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareConfig(SHARE_MEDIA.WEIXIN, Constants.DESCRIBE_TEXT.SHARE_WECHAT);
            }
        });

        //分享qq
        LinearLayout qqLr = (LinearLayout) pop.findViewById(R.id.pop_live_share_qq);
        // QQ sharing is handed to a separate activity with the room id and the full avatar URL,
        // rather than going through shareConfig.
        qqLr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HnShareQqActivity.class);
                intent.putExtra(Constants.Intent.ROOM_ID, mUid);
                intent.putExtra("avatar", "http://live.example/upload/" + mAvator);
                startActivity(intent);
                onDismissPop();
            }
        });
    }

    /**
     * Reconfigures the single shared ShareAction on every call with the text, room page, title and
     * avatar image, then shares to the chosen platform with mUMShareListene as the callback, and
     * finally closes the popup.
     */
    private void shareConfig(SHARE_MEDIA platform, String title) {
        mShareAction.withText(title);
        mShareAction.withTargetUrl("http://live.example/h5/share/" + mUid);
        mShareAction.withTitle(Constants.DESCRIBE_TEXT.SHARE_TEXT);
        mShareAction.withMedia(new UMImage(HnUiUtils.getContext(), "http://live.example/upload/" + mAvator));
        mShareAction.setPlatform(platform).setCallback(mUMShareListene).share();
        onDismissPop();
    }

    /**
     * The reference is cleared only when the popup was showing; a popup that is already dismissed
     * keeps its reference until the next initPopShare replaces it.
     */
    private void onDismissPop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, since share flows that come back through an activity
        // result otherwise never reach mUMShareListene.
        mShareAPI.onActivityResult(requestCode, resultCode, data);//回调
        Log.d("result", "onActivityResult");
    }

    /**
     * Reports a completed share for the room; both callbacks are empty, so the outcome has no
     * effect on the screen.
     */
    private void requestShareNet() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mUid);
        CommonUtil.request(mActivity, "/app/1/sharesuc", param, TAG, new HNResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {

            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Teardown order: the leave request is sent while mActivity is still usable, recycleData
        // stops timers and the socket, other screens are told the audience closed, and ButterKnife
        // unbinds last because recycleData still touches mGiftLl.
        super.onDestroyView();
        HNUtil.log(TAG, "用户退出直播间，上层界面清除数据");
        // The arguments map onto requestLeaveRoom's parameters as userId = owner id (sent as uid)
        // and anchorId = mUid (sent as rid).
        requestLeaveRoom(roomInfo.getOwnerid(), mUid);
        recycleData();
        EventBus.getDefault().post(new AudienceCloseEvent());
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }

    private void requestLeaveRoom(String userId, String anchorId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", anchorId);
        param.put("uid", userId);
        CommonUtil.request(mActivity, "/app/1/leaveRoom", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "退出房间失败：" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "退出房间成功！");
            }
        });

    }

    /**
     * Load-more from the avatar strip moves to the next robot page and sets isLoad, so the
     * following ROBOT message rebuilds allList and refreshes the adapter.
     */
    @Subscribe
    public void loadEvent(HeaderLoadMoreEvent event) {
        HNUtil.log(TAG, "在线人数列表头像加载更多");
        mPage++;
        isLoad = true;
        requestRobot(mPage);
    }

    @Subscribe
    public void onlineHeaderEvent(OnlineHeaderEvent event) {
        // The position refers to allList, the list the adapter was created with, so it stays valid
        // only while allList and the displayed strip match.
        int position = event.getPosition();
        event.getV();
        String uid = allList.get(position).getId();
        requestAnchorOrAudiDetail(uid);

    }

    @Subscribe
    public void danMuHeaderEvent(DanmuClickEvent event) {
        event.getV();
        DanmuMessageInfo.DataBean dataBean = event.getEntity();
        requestAnchorOrAudiDetail(dataBean.getFuser().getId());
    }

    @Subscribe
    public void giftHeaderEvent(GiftHeaderClickEvent event) {
        GiftModel gift = event.getGift();
        requestAnchorOrAudiDetail(gift.getSendUserId());
    }


    /**
     * Back closes the input panel when it is open and the bottom bar is hidden; in every other
     * case it asks whether to leave the room.
     */
    @Subscribe
    public void onBackPress(AudiencePressBackEvent event) {
        if (mMessageContainer.getVisibility() == View.VISIBLE && mBottomCon.getVisibility() == View.GONE) {
            HNUtil.log(TAG, "按返回键，发送消息容器是显示的");
            showGame();
        } else {
            HNUtil.log(TAG, "按返回键，发送消息容器是不显示的，弹出是否退出直播间提示");
            showNoProject();
        }
    }

    /**
     * Subtracts the read count from mUnreadMsg; Integer.parseInt throws on a non-numeric string.
     * The total may drop to zero or below, which makes the REDUCE_PRI_MSG branch hide the badge.
     */
    @Subscribe
    public void audienceReducePri(ClearUnreadEvent event) {
        String unread = event.getUnread();
        mUnreadMsg = mUnreadMsg - Integer.parseInt(unread);
        reducePrimsg = handler.obtainMessage();
        reducePrimsg.what = REDUCE_PRI_MSG;
        reducePrimsg.obj = mUnreadMsg;
        handler.sendMessage(reducePrimsg);
    }

    @Subscribe
    public void ignoreEvent(LiveIgnoreEvent event) {
        mUnreadMsg = 0;
        clearPrimsg = handler.obtainMessage();
        clearPrimsg.what = CLEAR_PRI_MSG;
        handler.sendMessage(clearPrimsg);
    }

    @Subscribe
    public void luckyClick(LuckyClickEvent event) {
        // Waits 500 ms before applying the event's flag, so a red-packet row can't be re-tapped
        // immediately after LuckyControl finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLuckyClick = event.isClick();
            }
        }, 500);
    }

    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        HNUtil.log(TAG, "用户直播间收到新的私信");
        mUnreadMsg = mUnreadMsg + 1;
        addPrimsg = handler.obtainMessage();
        addPrimsg.what = ADD_PRI_MSG;
        addPrimsg.obj = mUnreadMsg;
        handler.sendMessage(addPrimsg);
    }

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; the
     * room still has to arrive through the arguments set by newInstance.
     */
    public HnTopLayerFragment() {
    }

    /**
     * Stops the robot, generic and experience timers, sends a close frame, drops the thread
     * reference and clears the gift strip. Setting roomSocket to null last makes any RESTART
     * already queued end in startSocket doing nothing. KLICKOUT calls it as well as onDestroyView.
     */
    private void recycleData() {
        cleanRobotTask();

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

        if (getXpTimer != null) {
            getXpTimer.cancel();
            getXpTimer = null;
        }
        if (getXpTask != null) {
            getXpTask.cancel();
            getXpTask = null;
        }
        if (mGiftLl != null) {
            mGiftLl.cleanAll();
        }
        roomSocket = null;
    }

    private void cleanRobotTask() {
        if (robotTimer != null) {
            robotTimer.cancel();
            robotTimer = null;
        }

        if (robotTask != null) {
            robotTask.cancel();
            robotTask = null;
        }
    }

    HnSocketThread thread;

    /**
     * Runs startSocket off the main thread, since creating and connecting the socket blocks until
     * it succeeds or fails.
     */
    class HnSocketThread extends Thread {
        @Override
        public void run() {
            startSocket();
        }
    }

    /**
     * Starts a connection thread only when a notify URL exists; each call creates a new thread.
     */
    public void startWebSocket() {
        if (roomSocket != null) {
            thread = new HnSocketThread();
            thread.start();
        }
    }

    /**
     * Creates a socket with a 5000 ms connect timeout, attaches listeners and connects on the
     * calling thread. A WebSocketException schedules RESTART five seconds later; an IOException is
     * only printed and leaves the room without a socket.
     */
    private void startSocket() {
        try {
            if (!TextUtils.isEmpty(roomSocket)) {
                WebSocketFactory factory = new WebSocketFactory();
                ws = factory.createSocket(roomSocket, 5000);
                ws.addListener(new WebSocketAdapter() {

                    @Override
                    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
                        super.onError(websocket, cause);
                        // isFristSocket lets only the first error after a successful connection
                        // schedule a restart; it stays false until onConnected sets it back to
                        // true.
                        if (act != null && isFristSocket) {
                            restartSocket();
                            isFristSocket = false;
                        }
                    }

                    @Override
                    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                        android.util.Log.e("", "");
                        restartSocket();
                    }

                    @Override
                    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                        android.util.Log.e("", "");

                        // A false isFristSocket here means this connection follows an error, so
                        // the game panel is asked to reload its state before the flag is reset.
                        if (!isFristSocket && dialogFragment != null) {
                            dialogFragment.requestState();
                        }
                        isFristSocket = true;
                    }

                    @Override
                    public void onBinaryMessage(WebSocket websocket, byte[] binary) throws Exception {
                        //byte message  byte数组
                        HnTopLayerFragment.this.onProtocal(binary);
                    }

                    @Override
                    public void onTextMessage(WebSocket websocket, String text) throws Exception {
                        //string message
                        HnTopLayerFragment.this.onStringAvailable(text);
                    }

                });
                ws.connect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WebSocketException e) {
            e.printStackTrace();
            handler.sendEmptyMessageDelayed(RESTART, 5000);
        }
    }

    private void restartSocket() {
        handler.sendEmptyMessageDelayed(RESTART, 5000);
    }

    /**
     * True after a successful connection and false after the first error that followed it; see
     * onError and onConnected.
     */
    boolean isFristSocket = true;

    /**
     * Reads "type" with JSONObject, deserializes the payload into the class that type needs and
     * hands it to handler, so view work stays off the socket's reading thread. A missing "type"
     * raises JSONException, which is printed; unknown types are ignored.
     */
    public void onStringAvailable(String mess) {
        HNUtil.log(TAG, "用户直播间yWebSocket接收信息：" + mess);
        Gson gson = new Gson();
        if (mess != null) {
            try {
                JSONObject jsonObject = new JSONObject(mess);
                String type = jsonObject.getString("type");
                if (type.equals(MESSAGE_JOIN)) {
                    HNUtil.log(TAG, "连接上聊天室");
                    ReceivedSockedBean joinInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mWelcomeMessage = handler.obtainMessage();
                    mWelcomeMessage.what = WELCOME;
                    mWelcomeMessage.obj = joinInfo;
                    handler.sendMessage(mWelcomeMessage);
                } else if (type.equals(MESSAGE_LEAVE)) {
                    HNUtil.log(TAG, "离开直播间");
                    ReceivedSockedBean leaveInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mOnlineNumber = handler.obtainMessage();
                    mOnlineNumber.what = ONLINENUMBER_REDUCE;
                    mOnlineNumber.obj = leaveInfo;
                    handler.sendMessage(mOnlineNumber);
                } else if (type.equals(SEND_GIFT_Ex)) {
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
                    // Only the inner data bean is passed on, since the DANMU branch needs the
                    // sender, the text and the recipient's dot count.
                    mDanmuData = gson.fromJson(mess, DanmuMessageInfo.class);
                    DanmuMessageInfo.DataBean fuser = mDanmuData.getData();
                    danmuMessage = handler.obtainMessage();
                    danmuMessage.what = DANMU;
                    danmuMessage.obj = fuser;
                    handler.sendMessage(danmuMessage);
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
                } else if (type.equals(SEND_GIFT)) {
                    HNUtil.log(TAG, "收到礼物推送！");
                    ReceivedSockedBean giftInfo = gson.fromJson(mess, ReceivedSockedBean.class);
                    mGiftMsg = handler.obtainMessage();
                    mGiftMsg.what = SENDGIFT;
                    mGiftMsg.obj = giftInfo;
                    handler.sendMessage(mGiftMsg);
                } else if (type.equals(ADD_ADMIN)) {
                    ReceivedSockedBean admin = gson.fromJson(mess, ReceivedSockedBean.class);
                    mAddAdminMsg = handler.obtainMessage();
                    mAddAdminMsg.what = ADDADMIN;
                    mAddAdminMsg.obj = admin;
                    handler.sendMessage(mAddAdminMsg);
                } else if (type.equals(ROOM_ONLINES)) {
                    RoomOnlinesSocket roomOnlinesSocket = gson.fromJson(mess, RoomOnlinesSocket.class);
                    Message onlines = handler.obtainMessage();
                    onlines.what = ONLINE;
                    onlines.obj = roomOnlinesSocket;
                    handler.sendMessage(onlines);
                } else if (type.equals(ANCHOR_STOP_LIVE)) {
                    Message stopMessage = handler.obtainMessage();
                    stopMessage.what = STOP_LIVE;
                    handler.sendMessage(stopMessage);
                } else if (type.equals(ANCHOR_FORBIDDEN_LIVE)) {
                    Message forbiddenMessage = handler.obtainMessage();
                    forbiddenMessage.what = FORBIDDEN_LIVE;
                    handler.sendMessage(forbiddenMessage);
                } else if (type.equals(ADD_FOLLOW)) {
                    ReceivedSockedBean followSocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    Message followMessage = handler.obtainMessage();
                    followMessage.what = ADDFOLLOW;
                    followMessage.obj = followSocket;
                    handler.sendMessage(followMessage);
                } else if (type.equals(ANCHOR_TEMP_LEAVE)) {
                    ReceivedSockedBean followSocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    Message tempLeaveMessage = handler.obtainMessage();
                    tempLeaveMessage.what = TEMPLEAVE;
                    tempLeaveMessage.obj = followSocket;
                    handler.sendMessage(tempLeaveMessage);
                } else if (type.equals(ANCHOR_BACK_ROOM)) {
                    ReceivedSockedBean followSocket = gson.fromJson(mess, ReceivedSockedBean.class);
                    Message backToRoomMessage = handler.obtainMessage();
                    backToRoomMessage.what = BACK_TO_ROOM;
                    backToRoomMessage.obj = followSocket;
                    handler.sendMessage(backToRoomMessage);
                } else if (type.equals(ROBOTS)) {
                    RobotSocket robotSocket = gson.fromJson(mess, RobotSocket.class);
                    Message robotMessage = handler.obtainMessage();
                    robotMessage.what = ROBOT;
                    robotMessage.obj = robotSocket;
                    handler.sendMessage(robotMessage);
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

    @Override
    public void handleMsg(Message message) {
        if (message.what == RESTART) {
            // Reconnects only when a socket was created before; the new thread runs startSocket,
            // which replaces ws with a fresh socket.
            if (ws != null) {
                thread = new HnSocketThread();
                thread.start();
            }
        } else if (message.what == WINNING) {
            WinningSocket data = (WinningSocket) message.obj;
            winningActionManager.addDanmu(data);
        } else if (message.what == PUBLIC_MESSAGE) {
            ReceivedSockedBean data = (ReceivedSockedBean) message.obj;
            msgTemplate(data);
        } else if (message.what == ONLINENUMBER_REDUCE) {
            ReceivedSockedBean data = (ReceivedSockedBean) message.obj;
            String klickedId = data.getData().getFuser().getId();
            msgTemplate(data);
            removeTemplate(klickedId);
        } else if (message.what == SENDGIFT) {
            ReceivedSockedBean giftInfo = (ReceivedSockedBean) message.obj;
            HNUtil.log(TAG, "添加推送收到的礼物！");
            if (giftInfo != null) {
                SocketFuserBean fuser = giftInfo.getData().getFuser();
                String fuserNick = fuser.getNick();
                String fuserAvatar = fuser.getAvatar();
                String fuserId = fuser.getId();
                String fuserLv = fuser.getRichlvl();

                ReceivedSockedBean.DataBean.GiftBean gift = giftInfo.getData().getGift();
                String giftName = gift.getName();
                String gid = gift.getGid();
                String giftAvatar = gift.getIcon();
                int num = giftInfo.getData().getNum();
                HNUtil.log(TAG, "礼物数量：" + num + "用户昵称：" + fuserNick + "   用户头像：" + fuserAvatar + "  用户id：" + fuserId + "  用户等级：" + fuserLv + "  礼物名称：" + giftName + "  礼物id:" + gid + "  礼物头像：" + giftAvatar);
                // Three gifts whose names match string resources play in the full-screen
                // BigGiftChannel; all others go to the left gift strip. The match is by localized
                // name, so the server names must equal those resources.
                if (giftName.equals(HnUiUtils.getString(R.string.biggift_hj)) || giftName.equals(HnUiUtils.getString(R.string.biggift_sjyt)) || giftName.equals(HnUiUtils.getString(R.string.biggift_lbjj))) {
                    mBigGiftActionManager.addDanmu(giftInfo.getData());
                } else {
                    if (mGiftLl != null) {
                        mGiftLl.loadGift(GiftModel.create(gid, giftName, num, giftAvatar, fuserId, fuserNick, fuserAvatar, fuserLv));
                    }
                }
                msgTemplate(giftInfo);
                // The recipient's dot total from the payload replaces the displayed count
                // outright, rather than being added to it.
                float dot = giftInfo.getData().getTuser().getDot();
                if (mVcoin != null) {
                    mVcoin.setText(String.valueOf(dot));
                }

                String id = giftInfo.getData().getFuser().getId();
                String coin = giftInfo.getData().getFuser().getCoin();
                // When the sender is the current user, the new coin balance is posted so other
                // screens can update. Both ids are compared as integers, so both must parse with
                // Integer.parseInt.
                if (Integer.parseInt(mOwnerid) == Integer.parseInt(id)) {
                    EventBus.getDefault().post(new UserCoinReduceEvent(coin));
                }
            }
        } else if (message.what == SENDGIFT_Ex) {
            ReceivedSockedBean giftInfo = (ReceivedSockedBean) message.obj;
            HNUtil.log(TAG, "添加推送收到的礼物！");
            if (giftInfo != null) {
                SocketFuserBean fuser = giftInfo.getData().getFuser();
                ReceivedSockedBean.DataBean.GnameBean game = giftInfo.getData().getGname();
                String giftName = game.getName();
                // Game gifts always count as one, have an empty gift id, and use the game's URL as
                // their icon.
                mGiftLl.loadGift(GiftModel.create("", giftName, 1, game.getUrl(), fuser.getId(), fuser.getNick(), fuser.getAvatar(), fuser.getRichlvl()));
                try {
                    // Only gifts for this room's anchor add the game price to the displayed count,
                    // for example "12.0" plus 5 shows "17.0". Text that doesn't parse as a number
                    // is caught and leaves the display unchanged.
                    if (roomInfo.getAnchor().getId().equals(giftInfo.getData().getRid())) {
                        mVcoin.setText("" + (Float.valueOf(mVcoin.getText().toString()) + Integer.valueOf(giftInfo.getData().getGname().getPrice())));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                msgTemplate(giftInfo);

            }
        } else if (message.what == LUCKYMONEY) {
            ReceivedSockedBean luckyMoney = (ReceivedSockedBean) message.obj;
            msgTemplate(luckyMoney);
        } else if (message.what == KLICKOUT) {
            ReceivedSockedBean klick = (ReceivedSockedBean) message.obj;
            // The kicked user is the payload's tuser. If it is the current user, the socket and
            // timers are stopped and the activity closes; otherwise that id is removed from the
            // avatar strip.
            String klickedId = klick.getData().getTuser().getId();

            if (mActivity != null) {
                msgTemplate(klick);
                if (mOwnerid.equals(klickedId)) {
                    recycleData();
                    if (mActivity != null) {
                        mActivity.finish();
                    }

                } else {
                    removeTemplate(klickedId);
                }
            }
        } else if (message.what == GAG) {
            ReceivedSockedBean gagSocket = (ReceivedSockedBean) message.obj;
            // Marks this viewer as muted when the payload's fuser id equals mOwnerid, comparing
            // both as integers.
            if (Integer.parseInt(gagSocket.getData().getFuser().getId()) == Integer.parseInt(mOwnerid)) {
                isGag = true;
            }
            msgTemplate(gagSocket);

        } else if (message.what == SEND_GUARD) {
            HNUtil.log(TAG, "到守护消息处理方法中");
            ReceivedSockedBean data = (ReceivedSockedBean) message.obj;
            if (data != null) {
                // The buyer is the payload's fuser; only the buyer sees the guard confirmation
                // dialog, while every viewer gets the updated dot total and the chat row.
                String watchId = data.getData().getFuser().getId();

                //更新当前钻石
                float dot = data.getData().getTuser().getDot();
                if (mVcoin != null) {
                    mVcoin.setText(String.valueOf(dot));
                }

                if (Integer.parseInt(watchId) == Integer.parseInt(mOwnerid)) {
                    showGuardWindow(data);
                }
                msgTemplate(data);

                String id = data.getData().getFuser().getId();
                String coin = data.getData().getFuser().getCoin();
                if (Integer.parseInt(mOwnerid) == Integer.parseInt(id)) {
                    EventBus.getDefault().post(new UserCoinReduceEvent(coin));
                }
            }
        } else if (message.what == SENDPRAISE) {
            ReceivedSockedBean sendPraise = (ReceivedSockedBean) message.obj;
            //全屏点赞
            if (mPeriscopeStar != null) {
                mPeriscopeStar.addHeart();
            }

            msgTemplate(sendPraise);
        } else if (message.what == ADDADMIN) {
            ReceivedSockedBean addAdmin = (ReceivedSockedBean) message.obj;
            String id = addAdmin.getData().getTuser().getId();
            // Becoming an admin only flips isAdmin, which later UserDetailDialog instances
            // receive.
            if (mOwnerid.equals(id)) {
                isAdmin = true;
            }
            msgTemplate(addAdmin);
        } else if (message.what == WELCOME) {
            ReceivedSockedBean joinInfo = (ReceivedSockedBean) message.obj;
            msgTemplate(joinInfo);
        } else if (message.what == ADDFOLLOW) {
            ReceivedSockedBean followSocket = (ReceivedSockedBean) message.obj;
            msgTemplate(followSocket);
        } else if (message.what == TEMPLEAVE) {
            ReceivedSockedBean followSocket = (ReceivedSockedBean) message.obj;
            msgTemplate(followSocket);
        } else if (message.what == BACK_TO_ROOM) {
            ReceivedSockedBean followSocket = (ReceivedSockedBean) message.obj;
            msgTemplate(followSocket);
            // The anchor's return is also posted as AudienceReconnectEvent so that other
            // components can react.
            EventBus.getDefault().post(new AudienceReconnectEvent());

        } else if (message.what == DANMU) {
            DanmuMessageInfo.DataBean data = (DanmuMessageInfo.DataBean) message.obj;
            danmakuActionManager.addDanmu(data);
            // In this payload the recipient's dot value is a String and is shown as received,
            // while the gift and guard payloads carry a float.
            String dot = data.getTuser().getDot();
            if (mVcoin != null) {
                mVcoin.setText(dot);
            }
        } else if (message.what == GETXP) {
            requestGetXp();
        } else if (message.what == SENDPRAISE_1) {
            if (mPeriscopeStar != null) {
                mPeriscopeStar.addHeart();
            }

        } else if (message.what == ONLINE) {
            // Rebuilds the real-viewer part of the strip. Old viewers are removed from allList and
            // onlineList is rebuilt from the socket. Robots are then removed and re-added after
            // the viewers, for example 3 viewers and 5 robots give 8 entries with viewers at
            // indexes 0 to 2.
            RoomOnlinesSocket onlinesSocket = (RoomOnlinesSocket) message.obj;
            List<RoomOnlinesSocket.DataBean.OnlinesBean> onlines = onlinesSocket.getData().getOnlines();
            mCount = onlinesSocket.getData().getCount();
            HNUtil.log(TAG, "返回用户长度：" + onlines.size());
            HNUtil.log(TAG, "走到清除用户方法前");
            try {
                if (onlineList != null && onlineList.size() > 0) {
                    HNUtil.log(TAG, "已经存在用户长度：" + onlineList.size());
                    allList.removeAll(onlineList);
                    onlineList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (onlines != null && onlines.size() > 0) {
                for (int i = 0; i < onlines.size(); i++) {
                    RoomOnlinesSocket.DataBean.OnlinesBean onlinesBean = onlines.get(i);
                    String avatar = onlinesBean.getAvatar();
                    int uid = onlinesBean.getUid();
                    String guardlvl = onlinesBean.getGuardlvl();
                    onlineList.add(new OnlineBean(uid + "", avatar, guardlvl));
                }
            }


            HNUtil.log(TAG, "清除之后用户长度：" + onlineList.size());
            allList.removeAll(robotList);
            allList.addAll(0, onlineList);
            allList.addAll(onlineList.size(), robotList);
            HNUtil.log(TAG, "添加之后用户与机器人长度：" + allList.size());
            if (mRoomStarOnlineRecy != null) {
                // A new horizontal LinearLayoutManager is attached on every ONLINE update.
                mManager = new LinearLayoutManager(mActivity);
                mRoomStarOnlineRecy.setLayoutManager(mManager);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            }
            if (mOnlineRecyclerAdapter == null && mRoomStarOnlineRecy != null) {
                mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(mActivity, allList);
                mRoomStarOnlineRecy.setAdapter(mOnlineRecyclerAdapter);
            } else {
                if (mOnlineRecyclerAdapter != null) {
                    mOnlineRecyclerAdapter.notifyDataSetChanged();
                }
            }
            // The displayed count is the server total, not the list size; any value below 1 shows
            // as "0", and a non-numeric count makes parseInt throw.
            if (mCount != null) {
                int i = Integer.parseInt(mCount);
                if (mRoomStarOnline != null) {
                    if (i < 1) {
                        mRoomStarOnline.setText("0" + HnUiUtils.getString(R.string.person));
                    } else {
                        mRoomStarOnline.setText(i + HnUiUtils.getString(R.string.person));
                    }
                }
            }

        } else if (message.what == ROBOT) {
            // Appends each robot with guard level "0", so robotList grows with every page
            // received. After a load-more, allList is rebuilt as viewers then robots and the
            // adapter refreshed; before that, robots are only moved to the end of allList and the
            // next adapter refresh shows them.
            RobotSocket obj = (RobotSocket) message.obj;
            List<RobotSocket.DataBean.OnlinesBean> onlines = obj.getData().getOnlines();
            if (onlines != null && onlines.size() > 0) {
                HNUtil.log(TAG, "返回机器人长度：" + onlines.size());
                if (onlines.size() > 0) {
                    for (int i = 0; i < onlines.size(); i++) {
                        RobotSocket.DataBean.OnlinesBean onlinesBean = onlines.get(i);
                        String avatar = onlinesBean.getAvatar();
                        int uid = onlinesBean.getUid();
                        robotList.add(new OnlineBean("" + uid, avatar, "0"));
                    }
                }

                HNUtil.log(TAG, "添加之后机器人长度：" + robotList.size());
                if (isLoad) {
                    if (allList != null && allList.size() > 0) {
                        allList.clear();
                    }
                    if (allList != null) {
                        allList.addAll(0, onlineList);
                        allList.addAll(robotList);
                    }
                    if (mRoomStarOnlineRecy != null) {
                        if (mManager != null) {
                            mRoomStarOnlineRecy.setLayoutManager(mManager);
                            mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        }
                    }


                    if (mOnlineRecyclerAdapter == null) {
                        HNUtil.log(TAG, "新建总长度：" + allList.size());
                        mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(mActivity, allList);
                        mRoomStarOnlineRecy.setAdapter(mOnlineRecyclerAdapter);
                    } else {
                        HNUtil.log(TAG, "notifyDataSetChanged总长度：" + allList.size());
                        mOnlineRecyclerAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (allList != null) {
                        allList.removeAll(robotList);
                        allList.addAll(robotList);
                    }
                }

            }
        } else if (message.what == STOP_LIVE) {
            // Shows an alert and closes the activity three seconds later, so the message stays on
            // screen briefly.
            alert(HnUiUtils.getString(R.string.live_anchor_end));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 3 * 1000);
        } else if (message.what == FORBIDDEN_LIVE) {
            alert(HnUiUtils.getString(R.string.live_prohibit_anchor));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                }
            }, 3 * 1000);
        } else if (message.what == ADD_PRI_MSG) {
            // The badge shows the count carried in the message, but whether it is visible depends
            // on the current mUnreadMsg, so zero or below hides it.
            int unread = (int) message.obj;
            if (mTvUnreadPri != null) {
                if (mUnreadMsg <= 0) {
                    mTvUnreadPri.setVisibility(View.GONE);
                } else {
                    mTvUnreadPri.setVisibility(View.VISIBLE);
                    mTvUnreadPri.setText(unread + "");
                }
            }
        } else if (message.what == REDUCE_PRI_MSG) {
            // Same rule as ADD_PRI_MSG, for counts lowered by ClearUnreadEvent.
            int unread = (int) message.obj;
            if (mUnreadMsg <= 0) {
                mTvUnreadPri.setVisibility(View.GONE);
            } else {
                mTvUnreadPri.setVisibility(View.VISIBLE);
                mTvUnreadPri.setText(unread + "");
            }
        } else if (message.what == CLEAR_PRI_MSG) {
            if (mTvUnreadPri != null && mTvUnreadPri.getVisibility() == View.VISIBLE) {
                mTvUnreadPri.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Removes entries with the given id from allList, onlineList and robotList, then either
     * creates the strip adapter or notifies it so the removal shows.
     */
    private void removeTemplate(String klickedId) {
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

        if (mOnlineRecyclerAdapter == null && mRoomStarOnlineRecy != null) {
            mOnlineRecyclerAdapter = new OnlineRecyclerAdapter(mActivity, allList);
            mRoomStarOnlineRecy.setAdapter(mOnlineRecyclerAdapter);
        } else {
            if (mOnlineRecyclerAdapter != null) {
                mOnlineRecyclerAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Keeps the chat bounded: once there are more than 30 rows the oldest is dropped before
     * adding, so the list settles at 31 (31 becomes 30, then 31 again). mMessageAdapter must
     * exist, which initData ensures.
     */
    private void msgTemplate(ReceivedSockedBean bean) {

        if (messageList != null) {
            if (messageList.size() > 30) {
                messageList.remove(0);
                messageList.add(bean);
            } else {
                messageList.add(bean);
            }
        }
        mMessageAdapter.notifyDataSetChanged();
    }

    //键盘弹起与隐藏
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Zero edges mean the first layout and are skipped. The edge rising by more than keyHeight
        // (for example bottom 1800 to 1000 with keyHeight 640) means the keyboard opened: the top
        // bar hides and the gift strip gets a -60 dp bottom margin. A drop back closes the input
        // panel, shows the top bar and resets the margin.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            this.animateToHide();
            if (mGiftLl != null) {
                setMargins(mGiftLl, 0, 0, 0, SystemUtils.dip2px(-60));
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            if (mMessageContainer.getVisibility() == View.VISIBLE) {
                showGame();
            }
            this.animateToShow();
            if (mGiftLl != null) {
                setMargins(mGiftLl, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Only views whose layout params support margins are changed; any other view is left as it is.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Leaves input mode: restores the bottom bar and, in game rooms, the game panel, hides the
     * input container and keyboard, and slides the top bar back.
     */
    public void showGame() {
        if (whichType != HnWhicType.TYPE_NORMAL)
            mBottomContent.setVisibility(View.VISIBLE);

        mBottomCon.setVisibility(View.VISIBLE);
        mMessageContainer.setVisibility(View.GONE);
        hideSoftKeyBoard();
        this.animateToShow();
    }

    /**
     * Enters input mode, the reverse of showGame. The field is made focusable and focused before
     * the keyboard call, because openSoftKeyBoard needs a focused window.
     */
    public void hintGame() {
        if (whichType != HnWhicType.TYPE_NORMAL)
            mBottomContent.setVisibility(View.GONE);

        mBottomCon.setVisibility(View.GONE);
        mMessageContainer.setVisibility(View.VISIBLE);
        mMessageInput.setFocusable(true);
        mMessageInput.setFocusableInTouchMode(true);
        mMessageInput.requestFocus();
        openSoftKeyBoard();
    }

    /**
     * Display height in pixels, captured in initData and used only to derive keyHeight.
     */
    private int screenHeight;

    /**
     * Builds the game panel animations relative to its own height: showing moves it from one full
     * height below into place, and hiding moves it back down. Each lasts 500 ms; the hide
     * animation's end listener sets GONE because a view animation does not change visibility.
     */
    private void setGestureListener() {
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mShowActionHint = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mShowActionHint.setDuration(500);
        mShowAction.setDuration(500);

        mShowActionHint.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // ACTION_DOWN records where the touch starts and ACTION_MOVE records where it is now. On
        // ACTION_UP, a downward move of more than 50 pixels hides the panel, an upward one shows
        // it, and anything shorter acts as a tap that closes the input panel. Returning true keeps
        // the MOVE and UP events coming to this listener.
        mRoomBottomRela.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //向下滑 隐藏
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 50)) {
                            if (mBottomContent.getVisibility() == View.VISIBLE)
                                mBottomContent.startAnimation(mShowActionHint);
                            //向上滑 显示
                        } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 50)) {
                            if (mBottomContent.getVisibility() == View.GONE) {
                                mBottomContent.startAnimation(mShowAction);
                                mBottomContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if(mMessageContainer.getVisibility()==View.VISIBLE){
                                showGame();
                            }

                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;

                }
                return true;

            }
        });
    }

}
