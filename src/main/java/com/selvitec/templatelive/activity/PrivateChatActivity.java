/*
 * Shows one private-message conversation, loads its history page by page and lets the user send
 * text, emoji and gifts. The intent extras are read into fields first, and the later setup steps
 * and requests depend on them. Page 1 is loaded on start, pulling down prepends older pages, and
 * sends and EventBus events append new entries. All of these share dataList, the list backing the
 * adapter, which is ordered oldest first. Events for incoming messages, incoming gifts and the
 * user's own gifts are passed through the base class's handler to handleMsg. The bottom area
 * switches between the keyboard, the emoji panel and the gift panel, and back closes an open panel
 * before it closes the screen.
 */
package com.selvitec.templatelive.activity;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.selvitec.templatelive.eventbus.EmojiClickEvent;
import com.selvitec.templatelive.eventbus.EmojiDeleteEvent;
import com.selvitec.templatelive.eventbus.OwnerPrivateGift;
import com.selvitec.templatelive.eventbus.ReceivedPrivateEvent;
import com.selvitec.templatelive.eventbus.ReceivedPrivateGiftEvent;
import com.selvitec.templatelive.fragment.FaceFragment;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.privateLetter.PrivateChatListAdapter;
import com.selvitec.templatelive.privateLetter.PrivateGiftFragment;
import com.selvitec.templatelive.utils.DisplayUtils;
import com.selvitec.templatelive.utils.EmojiUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.SystemUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/* 私信详情页面,送礼界面跟表情界面有关联 */
public class PrivateChatActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Used both as the log tag and as the tag passed along with every CommonUtil.request call.
     */
    private String TAG = "PrivateChatActivity";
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
    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @Bind(R.id.Container)
    LinearLayout mContainer;
    @Bind(R.id.outcontainer)
    LinearLayout mOutcontainer;
    @Bind(R.id.iv_gift)
    ImageView mIvGift;
    @Bind(R.id.gift_container)
    RelativeLayout mGiftContainer;
    @Bind(R.id.private_chat_send)
    TextView mPrivateChatSend;
    @Bind(R.id.bottom_con)
    RelativeLayout mBottomCon;
    private FaceFragment mFaceFragment;
    /**
     * Id of the current user; each history entry's sender uid is compared with it to decide
     * whether the bubble is the user's own or the friend's.
     */
    private String mOwnerid;
    private String mFriendNick;
    /**
     * Id of the friend. It filters incoming events, is sent as uid when posting a message and is
     * handed to the gift fragment.
     */
    private String mUid;
    private String mDialogId;
    /**
     * Read flag from the intent; only the exact value "0" triggers the request that clears this
     * conversation's unread state.
     */
    private String mIsRead;
    private PrivateChatListAdapter mAdapter;
    /**
     * Backing list handed to the adapter, oldest entry at index 0. History pages are inserted at
     * the front and live entries appended at the end, so the adapter has to be notified after
     * every change.
     */
    ArrayList<PrivateChatBean> dataList = new ArrayList<PrivateChatBean>();

    /**
     * The three message codes sent to handleMsg through the handler select which branch builds the
     * new chat entry.
     */
    private int RECEIVE_PRIVATEMSG = 1;
    private int RECEIVE_PRIVATEGIFT = 3;
    private int OWNER_PRIVATEGIFT = 4;
    /**
     * Page to request on the next pull-down. It starts at 2 because getInitData already loaded
     * page 1, and -1 means the server reported no further pages.
     */
    private int nextIndexPage = 2;
    private PrivateGiftFragment mPrivateGiftFragment;
    //动画
    private final LayoutTransition transitioner = new LayoutTransition();

    @Override
    public int getContextViewId() {
        // The extras are read here and not in a later step because getInitView, getInitData and
        // the requests all use these fields.
        mOwnerid = getIntent().getStringExtra("ownerid");
        mFriendNick = getIntent().getStringExtra("friendNick");
        mUid = getIntent().getStringExtra("friendId");
        mDialogId = getIntent().getStringExtra("dialogId");
        mIsRead = getIntent().getStringExtra("isRead");
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        return R.layout.dialog_privatechat;
    }

    @Override
    public void getInitView() {
        mTopContainer.setBackgroundResource(R.color.top_bar_color);
        mPrivateChatClose.setVisibility(View.GONE);
        mPrivateChatBack.setImageResource(R.mipmap.fanhui);
        mPrivateChatNick.setText(mFriendNick);
        mPrivateChatNick.setTextColor(Color.parseColor("#ffffff"));
        // The null checks keep each fragment from being added to its container a second time if
        // this setup runs again.
        if (mFaceFragment == null) {
            mFaceFragment = FaceFragment.Instance();
            getSupportFragmentManager().beginTransaction().add(R.id.Container, mFaceFragment).commit();
        }
        if (mPrivateGiftFragment == null) {
            mPrivateGiftFragment = PrivateGiftFragment.Instance(mUid);
            getSupportFragmentManager().beginTransaction().add(R.id.gift_container, mPrivateGiftFragment).commit();
        }
        mSwiperefresh.setColorSchemeResources(R.color.main_color);
        mSwiperefresh.setOnRefreshListener(this);
        mPrivateChatListview.setOnScrollListener(this);
        // The isEmpty check and the equality test together accept only the exact string "0"; null,
        // empty or "1" skip the clear request.
        if (!TextUtils.isEmpty(mIsRead) && "0".equals(mIsRead)) {
            requestClearPri();
        }
    }

    /* 进来后清除当前的私信 */
    private void requestClearPri() {
        //接口：/app/1/setOnePrimsg
        if (!TextUtils.isEmpty(mDialogId)) {
            // Sends this conversation's id so the server marks it as read. Errors are ignored and
            // success is only logged, so the screen works the same either way.
            RequestParam param = RequestParam.builder(this);
            param.put("id", mDialogId);
            CommonUtil.request(this, "/app/1/setOnePrimsg", param, TAG, new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {

                }

                @Override
                public void hnSuccess(String response) {
                    HNUtil.log(TAG, "清除私信成功");
                }
            });
        }
    }

    @Override
    public void getInitData() {
        // Loads history before the text watcher is attached; the two do not depend on each other.
        PrivateDetailInit(mDialogId);
        mPrivateChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the gift button for the send button while the input has text. Typing "a"
                // shows send; deleting back to an empty field brings the gift button back.
                if (s.length() == 0) {
                    mIvGift.setVisibility(View.VISIBLE);
                    mPrivateChatSend.setVisibility(View.GONE);
                } else {
                    mPrivateChatSend.setVisibility(View.VISIBLE);
                    mIvGift.setVisibility(View.GONE);
                }
            }
        });
    }

    /* 请求私信详情的第一页数据 */
    private void PrivateDetailInit(String mDialogId) {
        // First page of at most 20 entries. Later pages come from requestPrivateDetail, starting
        // at nextIndexPage 2.
        RequestParam param = RequestParam.builder(this);
        param.put("dialog_id", mDialogId);
        param.put("page", "1");
        param.put("pagesize", "20");
        CommonUtil.request(this, "/app/1/getPrimsgDetail", param, TAG, new HNResponseHandler<PrivateLetterDetailModel>(this, PrivateLetterDetailModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求私信详情" + msg);
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "请求私信详情返回数据：" + response);
                // model is the parsed response held by the handler; a null payload leaves the list
                // and adapter untouched.
                PrivateLetterDetail d = model.getD();
                if (d != null) {
                    ArrayList<PrivateLetterDetail.ItemsBean> items = d.getItems();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            PrivateLetterDetail.ItemsBean itemsBean = items.get(i);
                            String str = itemsBean.getMessage().getContent();
                            String imageurl = itemsBean.getSender_avatar();
                            String senduid = itemsBean.getMessage().getSender_uid();
                            String createTime = itemsBean.getMessage().getCreate_time();
                            // create_time is a string of seconds converted with Long.parseLong, so
                            // a non-numeric value throws NumberFormatException and ends the loop.
                            String sendTime = HNUtil.getSecondsToShortDate(Long.parseLong(createTime));
                            // Only an exactly empty gifticon counts as a text message; any other
                            // value, including null, is treated as a gift.
                            if ("".equals(itemsBean.getMessage().getGifticon())) {
                                // The sender uid decides the entry type: ownermsg or ownergift
                                // when it matches mOwnerid, and usermsg or usergift for anyone
                                // else.
                                if (senduid.equals(mOwnerid)) {
                                    dataList.add(new PrivateChatBean(str, imageurl, null, null, "ownermsg", sendTime));
                                } else {
                                    dataList.add(new PrivateChatBean(str, imageurl, null, null, "usermsg", sendTime));
                                }
                            } else {
                                //数据：赠送的礼物名称
                                String realyDetail = str;
                                if (senduid.equals(mOwnerid)) {
                                    // Gift entries get a "送了" prefix when the user sent them and
                                    // "收到" when the friend did, and they carry the gift icon and
                                    // coin value.
                                    dataList.add(new PrivateChatBean("送了" + realyDetail, imageurl, itemsBean.getMessage().getGifticon(), itemsBean.getMessage().getGift_coin(), "ownergift", sendTime));
                                } else {
                                    dataList.add(new PrivateChatBean("收到" + realyDetail, imageurl, itemsBean.getMessage().getGifticon(), itemsBean.getMessage().getGift_coin(), "usergift", sendTime));
                                }
                            }
                        }
                    }
                    // The loop appends entries in server order and then reverses the whole list.
                    // Prepending older pages at index 0 only matches this order if the server
                    // returns the newest entries first. For example, a page listing m20 down to m1
                    // becomes m1 through m20.
                    Collections.reverse(dataList);
                    // The adapter wraps dataList itself, so later additions only need
                    // notifyDataSetChanged.
                    if (mAdapter == null) {
                        mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, dataList);
                    }
                    if (mPrivateChatListview != null) {
                        mPrivateChatListview.setAdapter(mAdapter);
                        // Aims the selection just past the last loaded item so the list opens on
                        // the newest message; an empty page leaves the position unchanged.
                        int size = items == null ? 0 : items.size();
                        if (size > 0) {
                            mPrivateChatListview.setSelection(size);
                        }
                    }
                }
            }
        });
    }

    /**
     * ButterKnife routes the clicks here through the generated binder, using the ids listed in
     * this annotation.
     */
    @OnClick({R.id.private_chat_back, R.id.private_chat_input, R.id.private_chat_emoj, R.id.iv_gift, R.id.private_chat_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.private_chat_back:
                finish();
                break;
            case R.id.private_chat_input:
                // Tapping the input while a panel is open hands the layout back toward the
                // keyboard; the emoji panel is checked first.
                if (mContainer.isShown()) {
                    EmojiUtil.hideEmotionView(this, SystemUtils.isKeyBoardShow(this), mGiftContainer, mOutcontainer, mBottomCon, mContainer, mPrivateChatInput);
                } else if (mGiftContainer.isShown()) {
                    EmojiUtil.hideGiftView(this, SystemUtils.isKeyBoardShow(this), mGiftContainer, mOutcontainer, mBottomCon, mContainer, mPrivateChatInput);
                }
                break;
            case R.id.private_chat_emoj:
                showEmotionView(SystemUtils.isKeyBoardShow(this));
                break;
            case R.id.iv_gift:
                showGiftView(SystemUtils.isKeyBoardShow(this));
                break;
            case R.id.private_chat_send:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // hint toast.
                String content = mPrivateChatInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CommonUtil.ToastShow("请输入私信内容");
                } else {
                    requestSendPrivateLetter(content);
                }
                break;
        }
    }

    /**
     * The gift panel is the mirror image of showEmotionView. It hides the keyboard, sizes and
     * shows the gift container, hides the emoji container, keeps the keyboard from reappearing and
     * pins the outer layout's height.
     */
    private void showGiftView(boolean isKeyBoardShow) {
        if (isKeyBoardShow) {
            transitioner.setDuration(500);
        } else {
            transitioner.setDuration(0);
        }
        SystemUtils.hideSoftInput(mPrivateChatInput);
        // 240 dp, converted to pixels for the current screen density, is the panel height that
        // takes the keyboard's place.
        mGiftContainer.getLayoutParams().height = DisplayUtils.dip2px(PrivateChatActivity.this, 240.0F);
        mBottomCon.setVisibility(View.VISIBLE);
        mGiftContainer.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.GONE);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the window from reopening the keyboard while the
        // panel is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The current content height is fixed onto the outer container, so hiding the keyboard
        // does not stretch the layout before the panel appears.
        int h = SystemUtils.getAppContentHeight(this);
        lockContainerHeight(h);
    }

    private void showEmotionView(boolean isKeyBoardShow) {
        if (isKeyBoardShow) {
            transitioner.setDuration(500);
        } else {
            transitioner.setDuration(0);
        }
        SystemUtils.hideSoftInput(mPrivateChatInput);
        // Same 240 dp height as the gift panel, so switching between the two panels keeps the
        // bottom area the same size.
        mContainer.getLayoutParams().height = DisplayUtils.dip2px(PrivateChatActivity.this, 240.0F);
        mBottomCon.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);
        mGiftContainer.setVisibility(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int h = SystemUtils.getAppContentHeight(this);
        lockContainerHeight(h);
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContainerHeight(int appContentHeight) {
        // Setting weight to 0 stops the parent LinearLayout from handing leftover space to this
        // container, so the explicit pixel height is the one that applies.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mOutcontainer.getLayoutParams();
        params.height = appContentHeight;
        params.weight = 0.0F;
    }

    /* 私信接收 */
    @Subscribe
    public void receivePrivateEvent(ReceivedPrivateEvent event) {
        HNUtil.log(TAG, "个人中心私信接收到对方发来的消息");
        // Messages from any sender other than the open conversation's friend are dropped, so a
        // message from a third user does not appear in this chat.
        if (!mUid.equals(event.getPrivateMsg().getData().getFuser().getId())) {
            return;
        }
        // The event is only packed into a Message here; the list and view updates happen in
        // handleMsg once the handler delivers it.
        Message message = handler.obtainMessage();
        message.what = RECEIVE_PRIVATEMSG;
        message.obj = event;
        handler.sendMessage(message);
    }

    /* 收到的私信礼物的接收 */
    @Subscribe
    public void receivePrivateGiftEvent(ReceivedPrivateGiftEvent event) {
        HNUtil.log(TAG, "个人中心私信接收到对方发来的消息");
        if (!mUid.equals(event.getPrivateGift().getData().getFuser().getId())) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = RECEIVE_PRIVATEGIFT;
        message.obj = event;
        handler.sendMessage(message);
    }

    /* 自己发的送礼接收 */
    @Subscribe
    public void ownerPrivateGiftEvent(OwnerPrivateGift event) {
        // Own gift events are not filtered by user id; every OwnerPrivateGift posted is added to
        // this chat.
        HNUtil.log(TAG, "自己私信送礼");
        Message message = handler.obtainMessage();
        message.what = OWNER_PRIVATEGIFT;
        message.obj = event;
        handler.sendMessage(message);
    }

    @Override
    public void handleMsg(Message mess) {
        if (mess.what == RECEIVE_PRIVATEMSG) {
            ReceivedPrivateEvent event = (ReceivedPrivateEvent) mess.obj;
            // Live entries are timestamped with the local clock in milliseconds, while history
            // entries use the server's create_time in seconds.
            String msg = event.getPrivateMsg().getData().getMsg();
            String useravatar = event.getPrivateMsg().getData().getFuser().getAvatar();
            long currentTimeMillis = System.currentTimeMillis();
            String time = HNUtil.getMillisToShortDate(currentTimeMillis);
            // New entries are appended at the end, which keeps dataList oldest first.
            dataList.add(new PrivateChatBean(msg, useravatar, null, null, "usermsg", time));
            if (mAdapter == null) {
                mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, dataList);
                mPrivateChatListview.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            // Selecting the position equal to the list size scrolls the list to the newest entry.
            mPrivateChatListview.setSelection(dataList.size());
        } else if (mess.what == RECEIVE_PRIVATEGIFT) {
            ReceivedPrivateGiftEvent event = (ReceivedPrivateGiftEvent) mess.obj;
            PrivateGiftSocket.DataBean.GiftBean gift = event.getPrivateGift().getData().getGift();
            // The text always reports a count of 1 together with the gift name, and the gift's
            // consume value is stored as the amount.
            String msg = "收到1个" + gift.getName();
            String useravatar = event.getPrivateGift().getData().getFuser().getAvatar();
            String gifticon = gift.getIcon();
            String giftNums = gift.getConsume();
            long currentTimeMillis = System.currentTimeMillis();
            String time = HNUtil.getMillisToShortDate(currentTimeMillis);
            dataList.add(new PrivateChatBean(msg, useravatar, gifticon, giftNums, "usergift", time));
            if (mAdapter == null) {
                mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, dataList);
                mPrivateChatListview.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mPrivateChatListview.setSelection(dataList.size());
        } else if (mess.what == OWNER_PRIVATEGIFT) {
            OwnerPrivateGift ownerPrivateGift = (OwnerPrivateGift) mess.obj;
            String giftIcon = ownerPrivateGift.getGiftIcon();
            String msg = ownerPrivateGift.getMsg();
            String avatar = ownerPrivateGift.getAvatar();
            String giftNums = ownerPrivateGift.getGiftConsume();
            long currentTimeMillis = System.currentTimeMillis();
            String time = HNUtil.getMillisToShortDate(currentTimeMillis);
            dataList.add(new PrivateChatBean(msg, avatar, giftIcon, giftNums, "ownergift", time));
            if (mAdapter == null) {
                mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, dataList);
                mPrivateChatListview.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mPrivateChatListview.setSelection(dataList.size());
        }
    }

    /* 发送私信 */
    private void requestSendPrivateLetter(String content) {
        RequestParam param = RequestParam.builder(this);
        // rid carries the current user's id and uid the friend's id, alongside the trimmed text.
        param.put("rid", mOwnerid);
        param.put("uid", mUid);
        param.put("msg", content);
        CommonUtil.request(this, "/app/1/sendPrimsg", param, TAG, new HNResponseHandler<SendPrivatLetterModel>(this, SendPrivatLetterModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                CommonUtil.ToastShow(msg);
            }

            @Override
            public void hnSuccess(String response) {
                // The entry is built from the message and avatar the server sends back, not from
                // the local input, and only when the response has a payload.
                SendPrivateLetter data = model.getD();
                if (data != null) {
                    String msg = data.getData().getMsg();
                    String userAcatar = data.getData().getFuser().getAvatar();
                    long currentTimeMillis = System.currentTimeMillis();
                    String time = HNUtil.getMillisToShortDate(currentTimeMillis);
                    HNUtil.log(TAG, "发送私信成功： " + "内容：" + msg + "  ,头像：" + userAcatar + "  ,昵称：" + data.getData().getFuser().getNick());
                    if (mPrivateChatInput != null) {
                        // Clearing the input runs the text watcher again, which hides send and
                        // shows the gift button.
                        mPrivateChatInput.setText("");
                    }
                    dataList.add(new PrivateChatBean(msg, userAcatar, null, null, "ownermsg", time));
                    if (mAdapter == null) {
                        mAdapter = new PrivateChatListAdapter(PrivateChatActivity.this, dataList);
                        mPrivateChatListview.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    mPrivateChatListview.setSelection(dataList.size());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in getContextViewId.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Triggered by pulling down; onScroll enables the gesture only when the list is scrolled
        // to its very top.
        requestPrivateDetail();
    }

    /* 刷新更多 */
    private void requestPrivateDetail() {
        // Once the last page has been loaded, a pull only shows a toast and stops the spinner,
        // without making a request.
        if (nextIndexPage == -1) {
            CommonUtil.ToastShow("没有更多数据");
            mSwiperefresh.setRefreshing(false);
        } else {
            RequestParam param = RequestParam.builder(this);
            param.put("dialog_id", mDialogId);
            // The page number is sent as a string. The spinner is stopped in both the error and
            // the success callback.
            param.put("page", "" + nextIndexPage);
            param.put("pagesize", "20");
            CommonUtil.request(this, "/app/1/getPrimsgDetail", param, TAG, new HNResponseHandler<PrivateLetterDetailModel>(this, PrivateLetterDetailModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HNUtil.log(TAG, "请求私信详情" + msg);
                    if (mSwiperefresh != null) {
                        mSwiperefresh.setRefreshing(false);
                    }
                }

                @Override
                public void hnSuccess(String response) {
                    if (mSwiperefresh != null) {
                        mSwiperefresh.setRefreshing(false);
                    }
                    HNUtil.log(TAG, "下拉加载更多请求私信详情返回数据：" + response);
                    PrivateLetterDetail data = model.getD();
                    // The server signals the last page by returning next equal to page. For
                    // example, page 3 with next 3 sets -1, while page 2 with next 3 sets 3.
                    if (model.getD().getPage() == model.getD().getNext()) {
                        nextIndexPage = -1;
                    } else {
                        nextIndexPage = model.getD().getPage() + 1;
                    }
                    ArrayList<PrivateLetterDetail.ItemsBean> items = data.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        PrivateLetterDetail.ItemsBean itemsBean = items.get(i);
                        PrivateLetterDetail.ItemsBean.MessageBean mess = itemsBean.getMessage();
                        //内容
                        String str = mess.getContent();
                        String imageurl = itemsBean.getSender_avatar();
                        String senduid = mess.getSender_uid();
                        String createTime = itemsBean.getMessage().getCreate_time();
                        String sendTime = HNUtil.getSecondsToShortDate(Long.parseLong(createTime));
                        if ("".equals(itemsBean.getMessage().getGifticon())) {
                            if (senduid.equals(mOwnerid)) {
                                // Each entry is inserted at index 0. For a page listing m40 down
                                // to m21, the loop leaves m21 through m40 in front of the entries
                                // already loaded, keeping the list oldest first.
                                dataList.add(0, new PrivateChatBean(str, imageurl, null, null, "ownermsg", sendTime));
                            } else {
                                dataList.add(0, new PrivateChatBean(str, imageurl, null, null, "usermsg", sendTime));
                            }
                        } else {
                            //数据：赠送的礼物名称
                            String gift = str;
                            if (senduid.equals(mOwnerid)) {
                                dataList.add(0, new PrivateChatBean("送了" + gift, imageurl, mess.getGifticon(), mess.getGift_coin(), "ownergift", sendTime));
                            } else {
                                dataList.add(0, new PrivateChatBean("收到" + gift, imageurl, mess.getGifticon(), mess.getGift_coin(), "usergift", sendTime));
                            }
                        }
                    }
                    // Only the adapter is notified; the list keeps its scroll position rather than
                    // jumping to the new entries.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh stays disabled unless the first row is both the first visible item and
        // flush with the top edge.
        boolean enable = false;
        // With no child views, for example before any history loads, enable stays false and
        // pulling does nothing.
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

    //表情删除
    @Subscribe
    public void emojiDelete(EmojiDeleteEvent deleteEvent) {
        // Deletes one emoji code as a unit when the text ends with "]". For example, "hi[smile]"
        // becomes "hi" by cutting from the last "[" to the end; otherwise a single character is
        // removed.
        String text = mPrivateChatInput.getText().toString();
        if (!text.isEmpty()) {
            String str = text.substring(text.length() - 1, text.length());
            if ("]".equals(str)) {
                // 以"]"结尾时整段删除最后一个"[...]"表情
                int index = text.lastIndexOf("[");
                // A trailing "]" with no "[" before it is not an emoji code, so only one character
                // is removed.
                if (index == -1) {
                    // A synthetic DEL key press makes the EditText delete the character before the
                    // cursor, just as a keyboard backspace would.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    // After every deletion the remaining text is rendered again so that emoji
                    // codes keep their images.
                    displayTextView();
                    return;
                }
                mPrivateChatInput.getText().delete(index, text.length());
                displayTextView();
            } else {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mPrivateChatInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }
        }
    }

    //表情插入
    @Subscribe
    public void emojiClick(EmojiClickEvent event) {
        // The emoji code is always appended to the end of the text, wherever the cursor is.
        Emoji emoji = event.getEmoji();
        if (emoji != null) {
            mPrivateChatInput.getSelectionEnd();
            Editable editable = mPrivateChatInput.getEditableText();
            editable.append(emoji.getContent());
        }
        displayTextView();
    }

    //显示表情
    private void displayTextView() {
        try {
            // Renders emoji codes in the current text as images inside the EditText. An
            // IOException is only printed and leaves the text unrendered.
            EmojiUtil.handlerEmojiText(mPrivateChatInput, mPrivateChatInput.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes whichever single panel is open. With both panels visible or both hidden, it
        // falls through to the normal back behaviour and closes the activity.
        if (mContainer.getVisibility() == View.VISIBLE && mGiftContainer.getVisibility() == View.GONE) {
            EmojiUtil.hideEmotionView(this, false, mGiftContainer, mOutcontainer, mBottomCon, mContainer, mPrivateChatInput);
        } else if (mGiftContainer.getVisibility() == View.VISIBLE && mContainer.getVisibility() == View.GONE) {
            EmojiUtil.hideGiftView(this, false, mGiftContainer, mOutcontainer, mBottomCon, mContainer, mPrivateChatInput);
        } else {
            super.onBackPressed();
        }
    }
}
