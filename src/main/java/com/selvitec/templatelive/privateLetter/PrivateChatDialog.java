/*
 * Shows a one-to-one private message conversation in a dialog anchored to the bottom of the
 * screen. onCreate reads the arguments packed by newInstance and registers for EventBus;
 * onCreateView binds the layout, marks the conversation read when isRead is "0", loads the first
 * page of messages and attaches the emoji and gift panels as child fragments. All rows live in
 * dataList: history is loaded and reversed, pull-to-refresh inserts older pages at the front, and
 * sent messages and EventBus events append at the end. Clicks on input, emoji and gift resize the
 * window and swap the bottom panel.
 */
package com.selvitec.templatelive.privateLetter;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.Emoji;
import com.selvitec.templatelive.bean.PrivateChatBean;
import com.selvitec.templatelive.bean.PrivateGiftSocket;
import com.selvitec.templatelive.bean.PrivateLetterDetail;
import com.selvitec.templatelive.bean.SendPrivateLetter;
import com.selvitec.templatelive.bean.model.PrivateLetterDetailModel;
import com.selvitec.templatelive.bean.model.SendPrivatLetterModel;
import com.selvitec.templatelive.eventbus.ClearUnreadEvent;
import com.selvitec.templatelive.eventbus.EmojiClickEvent;
import com.selvitec.templatelive.eventbus.EmojiDeleteEvent;
import com.selvitec.templatelive.eventbus.OwnerPrivateGift;
import com.selvitec.templatelive.eventbus.PrivateChatCloseEvent;
import com.selvitec.templatelive.eventbus.PrivateReadedEvent;
import com.selvitec.templatelive.eventbus.ReceivedPrivateEvent;
import com.selvitec.templatelive.eventbus.ReceivedPrivateGiftEvent;
import com.selvitec.templatelive.fragment.FaceFragment;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.DisplayUtils;
import com.selvitec.templatelive.utils.EmojiUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.SystemUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh listener, where a pull loads the next older page, and its own scroll
 * listener, which allows that pull only while the list is scrolled to its very top.
 */
public class PrivateChatDialog extends AppCompatDialogFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {


    @Bind(R.id.private_chat_back)
    ImageView mPrivateChatBack;
    @Bind(R.id.private_chat_nick)
    TextView mPrivateChatNick;
    @Bind(R.id.private_chat_close)
    ImageView mPrivateChatClose;
    @Bind(R.id.top_container)
    RelativeLayout mTopContainer;
    @Bind(R.id.private_chat_listview)
    ListView mPrivateChatListview;
    @Bind(R.id.private_chat_input)
    EditText mPrivateChatInput;
    @Bind(R.id.private_chat_emoj)
    ImageView mPrivateChatEmoj;
    @Bind(R.id.Container)
    LinearLayout mContainer;
    @Bind(R.id.private_chat_send)
    TextView mPrivateChatSend;
    @Bind(R.id.iv_gift)
    ImageView mIvGift;

    /**
     * Taken from getDialog in onCreateView, which the fragment lifecycle runs before onStart;
     * onStart and the input, emoji and gift clicks resize its window.
     */
    private Dialog mDialog;
    private String mDialogId;
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @Bind(R.id.outcontainer)
    LinearLayout mOutcontainer;
    @Bind(R.id.gift_container)
    RelativeLayout mGiftContainer;
    @Bind(R.id.bottom_con)
    RelativeLayout mBottomCon;
    /**
     * Cast from getActivity in onCreate, so the host activity must be a BaseActivity or onCreate
     * throws ClassCastException.
     */
    private BaseActivity mActivity;
    /**
     * Screen width in pixels; the window height and the locked container height are all derived
     * from it, starting at half this width.
     */
    private int mWidthPx;
    private View mView;
    private String mFriendNick;
    private String mOwnerid;
    private String mFriendId;
    private FaceFragment mFaceFragment;
    private PrivateGiftFragment mPrivateGiftFragment;
    private PrivateChatListAdapter mAdapter;
    private String mIsRead;
    private String mUnread;
    private String TAG = "PrivateChatDialog";
    /**
     * Single list shared by the adapter and every loading path: older pages are inserted at index
     * 0 and new messages appended, so after the initial load the newest row sits at the end.
     */
    ArrayList<PrivateChatBean> dataList = new ArrayList<PrivateChatBean>();
    /**
     * Message.what codes for handler: 1 for an incoming text, 3 for an incoming gift, 4 for a gift
     * the owner sent; they only need to be distinct from each other.
     */
    private int RECEIVE_PRIVATEGIFT = 3;
    private int OWNER_PRIVATEGIFT = 4;
    /**
     * Page number the next pull-to-refresh requests; it starts at 2 because privateDetailInit
     * already fetched page 1, and -1 means the server reported no further page.
     */
    private int nextIndexPage = 2;
    private int RECEIVE_PRIVATEMSG = 1;
    /**
     * Static reference to the most recently created instance, set in newInstance and cleared when
     * the back button dismisses the dialog.
     */
    private static PrivateChatDialog sDialog;
    private int emotionHeight;
    /**
     * Its duration is set to 500 ms or 0 by the show methods, depending on whether the soft
     * keyboard was open.
     */
    private final LayoutTransition transitioner = new LayoutTransition();


    /**
     * Arguments go into a Bundle so the system can recreate the fragment with the same values;
     * onCreate reads them back under these exact keys, and any of them may be null.
     */
    public static PrivateChatDialog newInstance(String ownerid, String dialogId, String friendnick, String friendid, String isread, String unread) {
        sDialog = new PrivateChatDialog();
        Bundle b = new Bundle();
        b.putString("ownerid", ownerid);
        b.putString("dialogId", dialogId);
        b.putString("friendNick", friendnick);
        b.putString("friendId", friendid);
        b.putString("isRead", isread);
        b.putString("unread", unread);
        sDialog.setArguments(b);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOwnerid = getArguments().getString("ownerid");
        mDialogId = getArguments().getString("dialogId");
        mFriendNick = getArguments().getString("friendNick");
        mFriendId = getArguments().getString("friendId");
        mIsRead = getArguments().getString("isRead");
        mUnread = getArguments().getString("unread");
        mActivity = (BaseActivity) getActivity();
        mWidthPx = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // Paired with the unregister in onDestroyView; the @Subscribe methods below receive events
        // only in between.
        EventBus.getDefault().register(this);
        HNUtil.log(TAG, "oncreate");

        // DialogFragment applies the style when it builds its dialog, which happens after onCreate
        // but before onCreateView, so setStyle has to be called here.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }


    @Override
    public void onStart() {
        HNUtil.log(TAG, "onstart");
        // Runs before super.onStart shows the window, so the bottom gravity and size apply on
        // first display; the height is half the screen width plus 80.2 dp, e.g. 540 px plus 80.2
        // dp on a 1080 px wide screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().getAttributes().width = mWidthPx;
        mDialog.getWindow().getAttributes().height = mWidthPx / 2 + DisplayUtils.dip2px(mActivity, 80.2f);

        super.onStart();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HNUtil.log(TAG, "oncreateView");
        mView = View.inflate(mActivity, R.layout.dialog_privatechat, null);
        // Fills every @Bind field from mView; no view field may be touched before this line.
        ButterKnife.bind(this, mView);
        // DialogFragment has already created its dialog by the time onCreateView runs, so
        // getDialog is not null here; a touch outside the window cancels and dismisses it.
        mDialog = getDialog();
        mDialog.setCanceledOnTouchOutside(true);
        //如果还没读
        if (!TextUtils.isEmpty(mIsRead)) {
            if ("0".equals(mIsRead)) {
                requestClearPri();
            }
        }
        mPrivateChatNick.setText(mFriendNick);
        //获取私信详情数据
        privateDetailInit();

        // The null checks stop the emoji and gift fragments from being added a second time when
        // onCreateView runs again on the same instance; the emoji fragment replaces whatever
        // Container holds, the gift fragment is added to gift_container.
        if (mFaceFragment == null) {
            mFaceFragment = FaceFragment.Instance();
            HNUtil.log(TAG, "创建FaceFragment");
            getChildFragmentManager().beginTransaction().replace(R.id.Container, mFaceFragment).commit();
        }
        if (mPrivateGiftFragment == null) {
            mPrivateGiftFragment = PrivateGiftFragment.Instance(mFriendId);
            getChildFragmentManager().beginTransaction().add(R.id.gift_container, mPrivateGiftFragment).commit();
        }
        mSwiperefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwiperefresh.setOnRefreshListener(this);
        mPrivateChatListview.setOnScrollListener(this);

        mPrivateChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The gift button and send button share one slot: empty input shows the gift
                // button, any text shows send instead, and clearing the input after a send swaps
                // them back.
                if (s.length() == 0) {
                    mIvGift.setVisibility(View.VISIBLE);
                    mPrivateChatSend.setVisibility(View.GONE);
                } else {
                    mIvGift.setVisibility(View.GONE);
                    mPrivateChatSend.setVisibility(View.VISIBLE);
                }
            }
        });

        return mView;
    }

    /**
     * Fetches page 1 with 20 items and builds the initial rows; pull-to-refresh continues from
     * page 2 through requestPrivateDetail.
     */
    private void privateDetailInit() {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("dialog_id", mDialogId);
        param.put("page", "1");
        param.put("pagesize", "20");
        CommonUtil.request(mActivity, "/app/1/getPrimsgDetail", param, TAG, new HNResponseHandler<PrivateLetterDetailModel>(mActivity, PrivateLetterDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求私信详情" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "请求私信详情返回数据：" + response);
                PrivateLetterDetail data = model.getD();
                //加载私信详情
                ArrayList<PrivateLetterDetail.ItemsBean> items = data.getItems();
                // Rows are appended in server order and the whole list is then reversed, so for
                // items A, B, C dataList ends up C, B, A with A, the first item returned, at the
                // bottom.
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        PrivateLetterDetail.ItemsBean itemsBean = items.get(i);
                        String content = itemsBean.getMessage().getContent();//内容
                        String sender_avatar = itemsBean.getSender_avatar();//头像
                        String senduid = itemsBean.getMessage().getSender_uid();//发送者
                        String createTime = itemsBean.getMessage().getCreate_time();//时间
                        // Long.parseLong throws NumberFormatException on a null or non-numeric
                        // create_time, which ends this callback before the adapter is set.
                        String sendTime = HNUtil.getSecondsToShortDate(Long.parseLong(createTime));

                        //消息类型
                        if ("".equals(itemsBean.getMessage().getGifticon())) {
                            // A sender id equal to the owner id makes the row an owner row,
                            // anything else a friend row; the fifth argument records which of the
                            // four row types it is.
                            if (senduid.equals(mOwnerid)) {
                                dataList.add(new PrivateChatBean(content, sender_avatar, null, null, "ownermsg", sendTime));
                            } else {
                                dataList.add(new PrivateChatBean(content, sender_avatar, null, null, "usermsg", sendTime));
                            }
                        } else {//礼物消息
                            if (senduid.equals(mOwnerid)) {
                                // Gift rows carry the icon and coin value, and the text gets a
                                // prefix that differs between sent and received gifts.
                                dataList.add(new PrivateChatBean("送了" + content, sender_avatar, itemsBean.getMessage().getGifticon(), itemsBean.getMessage().getGift_coin(), "ownergift",sendTime));
                            } else {
                                dataList.add(new PrivateChatBean("收到" + content, sender_avatar, itemsBean.getMessage().getGifticon(), itemsBean.getMessage().getGift_coin(), "usergift",sendTime));
                            }
                        }
                    }
                    //翻转ArrayList
                    Collections.reverse(dataList);
                    // Created only once; the later paths just call notifyDataSetChanged once it
                    // exists.
                    if (mAdapter == null) {
                        mAdapter = new PrivateChatListAdapter(mActivity, dataList);
                    }

                    // The field is null if the dialog closed before the response arrived, because
                    // ButterKnife.unbind clears it.
                    if (mPrivateChatListview != null) {
                        mPrivateChatListview.setAdapter(mAdapter);
                        int size = data.getItems().size();
                        if (size > 0) {
                            // Moves the list to its end so the newest row is in view.
                            mPrivateChatListview.setSelection(size);//listview定位到具体的项目
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks this conversation read on the server by its dialog id; on success it posts
     * ClearUnreadEvent with the unread count string for any subscriber, and failures are ignored.
     */
    private void requestClearPri() {
        if (!TextUtils.isEmpty(mDialogId)) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("id", mDialogId);
            CommonUtil.request(mActivity, "/app/1/setOnePrimsg", param, TAG, new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {

                }

                @Override
                public void hnSuccess(String response) {
                    HNUtil.log(TAG, "清除私信成功");
                    if (!TextUtils.isEmpty(mUnread)) {
                        EventBus.getDefault().post(new ClearUnreadEvent(mUnread));
                    }
                }
            });
        }
    }

    /**
     * One handler for all six clickable views, told apart by id.
     */
    @OnClick({R.id.private_chat_back, R.id.private_chat_close, R.id.private_chat_emoj, R.id.private_chat_input, R.id.private_chat_send, R.id.iv_gift})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back dismisses and clears the static instance; close differs only in posting
            // PrivateChatCloseEvent before dismissing and leaving sDialog set.
            case R.id.private_chat_back:
                dismiss();
                if (sDialog != null) {
                    sDialog = null;
                }
                break;
            case R.id.private_chat_close:
                EventBus.getDefault().post(new PrivateChatCloseEvent());
                dismiss();
                break;
            case R.id.private_chat_input:
                // Tapping the input shrinks the window back to the onStart size and hides
                // whichever panel is open, checking the emoji panel first; isShown is false for a
                // panel whose parent is hidden.
                Window win = mDialog.getWindow();
                win.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams par = win.getAttributes();
                par.width = mWidthPx;
                par.height = mWidthPx / 2 + DisplayUtils.dip2px(mActivity, 80.2f);
                win.setAttributes(par);
                //按钮点击事后看emoji面板是否已经显示
                boolean emoFlag = mContainer.isShown();//mContainer: 表情面板
                if (emoFlag) {
                    EmojiUtil.hideEmotionView(mActivity, SystemUtils.isKeyBoardShow(mActivity),mGiftContainer,mOutcontainer,mBottomCon,mContainer,mPrivateChatInput);
                }else {
                    //礼物面板是否显示
                    if (mGiftContainer.isShown()) {
                        EmojiUtil.hideGiftView(mActivity, SystemUtils.isKeyBoardShow(mActivity),mGiftContainer,mOutcontainer,mBottomCon,mContainer,mPrivateChatInput);
                    }
                }
                break;
            case R.id.private_chat_emoj:
                // Emoji and gift clicks grow the window by a further 224 dp for the panel; the
                // keyboard height read here is only logged, and whether the keyboard is open
                // decides if the panel change animates.
                int emojihei = SystemUtils.getKeyboardHeight(mActivity);
                Window window = mDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidthPx;
                params.height = mWidthPx / 2 + DisplayUtils.dip2px(mActivity, 80.2f) + DisplayUtils.dip2px(mActivity, 224);
                window.setAttributes(params);
                HNUtil.log(TAG, "emojiH:" + emojihei);
                HNUtil.log(TAG, "chatdialogHei:" + params.height);
                showEmotionView(SystemUtils.isKeyBoardShow(mActivity));
                HNUtil.log(TAG, "显示表情布局");
                break;
            case R.id.iv_gift:
                int gifthei = SystemUtils.getKeyboardHeight(mActivity);
                Window giftwindow = mDialog.getWindow();
                giftwindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams giftPar = giftwindow.getAttributes();
                giftPar.width = mWidthPx;
                giftPar.height = mWidthPx / 2 + DisplayUtils.dip2px(mActivity, 80.2f) + DisplayUtils.dip2px(mActivity, 224);
                giftwindow.setAttributes(giftPar);
                HNUtil.log(TAG, "giftH:" + gifthei);
                HNUtil.log(TAG, "chatdialogHei:" + giftPar.height);
                showGiftView(SystemUtils.isKeyBoardShow(mActivity));
                break;
            case R.id.private_chat_send:
                // Whitespace-only input is rejected with a toast; the return and the break leave
                // onClick the same way.
                String content = mPrivateChatInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.letter_not_empty));
                    return;
                } else {
                    requestSendPrivateLetter(content);
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Called for every dismissal, whether by back, close, an outside touch or cancel, so
        // PrivateReadedEvent is posted each time the dialog goes away.
        super.onDismiss(dialog);
        //关闭时通知私信已读
        EventBus.getDefault().post(new PrivateReadedEvent());
    }

    /**
     * Opens the gift panel: hides the keyboard, gives the gift container a 240 dp height, shows it
     * inside the bottom container while hiding the emoji panel, and fixes the outer container at
     * half the screen width. showEmotionView does the same with the two panels swapped.
     */
    private void showGiftView(boolean showAnimation) {
        if (showAnimation) {
            transitioner.setDuration(500);
        } else {
            transitioner.setDuration(0);
        }
        emotionHeight = SystemUtils.getKeyboardHeight(mActivity);
        SystemUtils.hideSoftInput(mPrivateChatInput);
        mGiftContainer.getLayoutParams().height = DisplayUtils.dip2px(mActivity, 240);
        mBottomCon.setVisibility(View.VISIBLE);
        mGiftContainer.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.GONE);
        // This changes the soft input mode of the host activity's window, not the dialog's window.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int i = SystemUtils.getAppContentHeight(mActivity);
        int i1 = mWidthPx / 2;
        // On a 1080 px wide screen this locks the outer container at 540 px.
        lockContainerHeight(i1);
    }

    private void showEmotionView(boolean showAnimation) {
        if (showAnimation) {
            transitioner.setDuration(500);
        } else {
            transitioner.setDuration(0);
        }
        emotionHeight = SystemUtils.getKeyboardHeight(mActivity);
        SystemUtils.hideSoftInput(mPrivateChatInput);
        mContainer.getLayoutParams().height = DisplayUtils.dip2px(mActivity, 240);
        mBottomCon.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);
        mGiftContainer.setVisibility(View.GONE);
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int i = SystemUtils.getAppContentHeight(mActivity);
        int i1 = mWidthPx / 2;
        lockContainerHeight(i1);
    }

    /**
     * Gives the outer container a fixed height and zero weight so its LinearLayout parent stops
     * stretching it; the parent must be a LinearLayout or the cast throws.
     */
    private void lockContainerHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mOutcontainer.getLayoutParams();
        params.height = height;
        params.weight = 0.0F;
    }

    /**
     * Restores weight 1 so the outer container again shares the space left in its parent; the
     * fixed height set by lockContainerHeight stays in the params.
     */
    public void unlockContainerHeightDelayed() {
        ((LinearLayout.LayoutParams) mOutcontainer.getLayoutParams()).weight = 1.0F;
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the Looper of the thread that
     * constructs the fragment; the subscriber methods post here so list and adapter changes happen
     * on that thread whatever thread delivered the event.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message mess) {
            // Each branch appends one row at the end, creates and attaches the adapter if history
            // has not loaded yet, and scrolls to the last row.
            if(mess.what==RECEIVE_PRIVATEMSG){
                ReceivedPrivateEvent event = (ReceivedPrivateEvent) mess.obj;
                String msg=event.getPrivateMsg().getData().getMsg();
                String useravatar=event.getPrivateMsg().getData().getFuser().getAvatar();
                // The row time is the local clock at arrival, not a time carried by the event.
                long timeMillis = System.currentTimeMillis();
                String timeString = HNUtil.getMillisToShortDate(timeMillis);
                dataList.add(new PrivateChatBean(msg,useravatar,null,null,"usermsg",timeString));
                if(mAdapter==null){
                    mAdapter=new PrivateChatListAdapter(mActivity,dataList);
                    mPrivateChatListview.setAdapter(mAdapter);
                }else {
                    mAdapter.notifyDataSetChanged();
                }
                mPrivateChatListview.setSelection(dataList.size());
            }else if(mess.what==RECEIVE_PRIVATEGIFT){
                ReceivedPrivateGiftEvent event = (ReceivedPrivateGiftEvent) mess.obj;
                PrivateGiftSocket.DataBean.GiftBean gift = event.getPrivateGift().getData().getGift();
                // Incoming gift rows always state a count of one, and the coin value comes from
                // the gift's consume field.
                String name="收到1个"+gift.getName();
                String useravatar = event.getPrivateGift().getData().getFuser().getAvatar();
                String giftAvatar=gift.getIcon();
                String giftConsum = gift.getConsume();
                long timeMillis = System.currentTimeMillis();
                String timeString = HNUtil.getMillisToShortDate(timeMillis);
                dataList.add(new PrivateChatBean(name,useravatar,giftAvatar,giftConsum,"usergift",timeString));
                if(mAdapter==null){
                    mAdapter=new PrivateChatListAdapter(mActivity,dataList);
                    mPrivateChatListview.setAdapter(mAdapter);
                }else {
                    mAdapter.notifyDataSetChanged();
                }
                mPrivateChatListview.setSelection(dataList.size());
            }else if(mess.what==OWNER_PRIVATEGIFT){
                OwnerPrivateGift event = (OwnerPrivateGift) mess.obj;
                    // The owner's gift text is used as the event provides it, without the prefix
                    // that history rows get.
                    String gicon = event.getGiftIcon();
                    String msg = event.getMsg();
                    String ava = event.getAvatar();
                    String consume = event.getGiftConsume();
                    long timeMillis = System.currentTimeMillis();
                    String timeString = HNUtil.getMillisToShortDate(timeMillis);
                    dataList.add(new PrivateChatBean(msg,ava,gicon,consume,"ownergift",timeString));
                    if(mAdapter==null){
                        mAdapter=new PrivateChatListAdapter(mActivity,dataList);
                        mPrivateChatListview.setAdapter(mAdapter);
                    }else {
                        mAdapter.notifyDataSetChanged();
                    }
                    mPrivateChatListview.setSelection(dataList.size());
            }
            super.handleMessage(mess);
        }
    };

    /**
     * 接收对方发来的消息
     */
    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        HNUtil.log(TAG,"直播间私信接收到对方发来的消息");
        // Events from anyone other than this conversation's friend are dropped before reaching the
        // handler.
        if (!mFriendId.equals(event.getPrivateMsg().getData().getFuser().getId())) {
            return;
        }
        Message receive = handler.obtainMessage();
        receive.what=RECEIVE_PRIVATEMSG;
        receive.obj=event;
        handler.sendMessage(receive);
    }
    /**
     * 接收对方发来的礼物（socket）
     *
     */
    @Subscribe
    public void receivePrivateGiftEvent(ReceivedPrivateGiftEvent event) {
        HNUtil.log(TAG,"个人中心私信接收到对方发来的礼物");
        if (!mFriendId.equals(event.getPrivateGift().getData().getFuser().getId())) {
            return;
        }
        Message receive = handler.obtainMessage();
        receive.what=RECEIVE_PRIVATEGIFT;
        receive.obj=event;
        handler.sendMessage(receive);
    }
    /**
     * 自己送礼
     *
     */
    @Subscribe
    public void ownerPrivateGiftEvent(OwnerPrivateGift event) {
        HNUtil.log(TAG,"自己私信送礼");
        // Unlike the two receivers above, this one does not filter by friend id, so every
        // OwnerPrivateGift posted while this dialog is registered adds a row.
        Message receive = handler.obtainMessage();
        receive.what=OWNER_PRIVATEGIFT;
        receive.obj=event;
        handler.sendMessage(receive);
    }


    /**
     * Sends with rid set to the owner id and uid to the friend id; on success the row shows the
     * text and avatar returned by the server, on failure the server message is toasted and the
     * input keeps its text.
     */
    private void requestSendPrivateLetter(final String content) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", mOwnerid);
        param.put("uid", mFriendId);
        param.put("msg", content);
        CommonUtil.request(mActivity, "/app/1/sendPrimsg", param, TAG, new HNResponseHandler<SendPrivatLetterModel>(mActivity, SendPrivatLetterModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                CommonUtil.ToastShow(msg);
            }

            @Override
            public void hnSuccess(String response) {
                SendPrivateLetter data = model.getD();
                if (data != null) {
                    String msg = data.getData().getMsg();
                    String userAcatar = data.getData().getFuser().getAvatar();
                    data.getData().getFuser().getId();
                    long timeMillis = System.currentTimeMillis();
                    String timeString = HNUtil.getMillisToShortDate(timeMillis);

                    HNUtil.log(TAG, "发送私信成功： " + "内容：" + msg + "  ,头像：" + userAcatar + "  ,昵称：" + data.getData().getFuser().getNick());
                    if (mPrivateChatInput != null) {
                        // Clearing the text fires the TextWatcher, which swaps the send button
                        // back to the gift button.
                        mPrivateChatInput.setText("");
                    }
                    dataList.add(new PrivateChatBean(msg, userAcatar, null, null, "ownermsg", timeString));
                    if (mAdapter == null) {
                        mAdapter = new PrivateChatListAdapter(mActivity, dataList);
                        if (mPrivateChatListview != null) {
                            mPrivateChatListview.setAdapter(mAdapter);
                        }
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mPrivateChatListview != null) {
                        mPrivateChatListview.setSelection(dataList.size());//listview定位到具体的项目
                    }
                }
            }
        });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every @Bind field is null, which is why the network callbacks check the
        // views for null before using them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onRefresh() {
        requestPrivateDetail();
    }

    //下拉加载详情更多消息
    private void requestPrivateDetail() {
        // A nextIndexPage of -1 means the last page was already loaded, so it shows a toast and
        // stops the spinner without a request.
        if (nextIndexPage == -1) {
            CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
            mSwiperefresh.setRefreshing(false);
        } else {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("dialog_id", mDialogId);
            param.put("page", nextIndexPage + "");
            param.put("pagesize", "20");
            CommonUtil.request(mActivity, "/app/1/getPrimsgDetail", param, TAG, new HNResponseHandler<PrivateLetterDetailModel>(mActivity, PrivateLetterDetailModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HNUtil.log(TAG, "请求私信详情" + msg);
                    if (mSwiperefresh != null) {
                        mSwiperefresh.setRefreshing(false);
                    }
                }

                @Override
                public void hnSuccess(String response) {
                    // The spinner stops on both success and failure.
                    if (mSwiperefresh != null) {
                        mSwiperefresh.setRefreshing(false);
                    }
                    HNUtil.log(TAG, "下拉加载更多请求私信详情返回数据：" + response);
                    PrivateLetterDetail data = model.getD();
                    // Equal page and next mean this was the last page; otherwise the next request
                    // asks for page + 1, e.g. page 2 with next 3 sets 3, while page 3 with next 3
                    // sets -1.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        nextIndexPage = -1;
                    } else {
                        nextIndexPage = model.getD().getPage() + 1;
                    }
                    //加载私信详情
                    ArrayList<PrivateLetterDetail.ItemsBean> items = data.getItems();
                    // Each item is inserted at index 0 in turn, so the page lands in reverse order
                    // above the existing rows: items D, E, F in front of C, B, A give F, E, D, C,
                    // B, A.
                    for (int i = 0; i < items.size(); i++) {
                        PrivateLetterDetail.ItemsBean itemsBean = items.get(i);
                        PrivateLetterDetail.ItemsBean.MessageBean mess=itemsBean.getMessage();
                        String content = mess.getContent();//内容
                        String sender_avatar = itemsBean.getSender_avatar();//头像
                        String senduid = mess.getSender_uid();//发送者
                        String createTime = itemsBean.getMessage().getCreate_time();//时间
                        String sendTime = HNUtil.getSecondsToShortDate(Long.parseLong(createTime));

                        //消息类型
                        if ("".equals(itemsBean.getMessage().getGifticon())) {
                            if (senduid.equals(mOwnerid)) {
                                dataList.add(0, new PrivateChatBean(content, sender_avatar, null, null, "ownermsg",sendTime));
                            } else {
                                dataList.add(0, new PrivateChatBean(content, sender_avatar, null, null, "usermsg", sendTime));
                            }
                        } else {//礼物消息
                            if (senduid.equals(mOwnerid)) {
                                dataList.add(0, new PrivateChatBean("送了" + content, sender_avatar, mess.getGifticon(), mess.getGift_coin(), "ownergift",sendTime));
                            } else {
                                dataList.add(0, new PrivateChatBean("收到" + content, sender_avatar, mess.getGifticon(), mess.getGift_coin(), "usergift",sendTime));
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Pull-to-refresh is enabled only when the first row is visible and its top edge sits at the
     * list's top, so pulling down mid-list scrolls instead of loading; with no rows laid out it
     * stays disabled.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean enable = false;
        if (mPrivateChatListview != null && mPrivateChatListview.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = mPrivateChatListview.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = mPrivateChatListview.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        mSwiperefresh.setEnabled(enable);
    }

    /**
     * Deletes one unit from the input: if the text ends with ']' and contains '[', everything from
     * the last '[' to the end goes, so "hi[abc]" becomes "hi"; otherwise a DEL key press removes
     * one character at the cursor.
     */
    @Subscribe
    public void emojiDelete(EmojiDeleteEvent deleteEvent) {
        String text = mPrivateChatInput.getText().toString();
        HNUtil.log(TAG, "走到表情删除方法中");
        if (!text.isEmpty()) {
            String last = text.substring(text.length() - 1, text.length());
            if ("]".equals(last)) {
                int index = text.lastIndexOf("[");
                // A trailing ']' with no '[' anywhere falls back to a single DEL key press.
                if (index == -1) {
                    int action = KeyEvent.ACTION_DOWN;
                    int code = KeyEvent.KEYCODE_DEL;
                    KeyEvent event = new KeyEvent(action, code);
                    mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                    return;
                }
                // The bracket token is always taken from the end of the text, whatever the cursor
                // position.
                mPrivateChatInput.getText().delete(index, text.length());
                displayTextView();
            } else {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }
        }
    }

    @Subscribe
    public void emojiClick(EmojiClickEvent event) {
        Emoji emoji = event.getEmoji();
        HNUtil.log(TAG, "走到表情点击方法中");
        if (emoji!=null) {
            int index = mPrivateChatInput.getSelectionEnd();
            Editable editable = mPrivateChatInput.getEditableText();
            // The emoji code is appended to the end of the text regardless of where the cursor is.
            editable.append(emoji.getContent());
            HNUtil.log(TAG, "表情点击");
        }
        // Runs even when the event carries no emoji.
        displayTextView();
    }

    /**
     * 匹配文本表情名称并显示表情
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(mPrivateChatInput, mPrivateChatInput.getText()
                    .toString(), mActivity);
            HNUtil.log(TAG, "edittext显示");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
