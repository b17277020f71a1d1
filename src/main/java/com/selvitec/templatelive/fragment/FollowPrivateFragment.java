/*
 * Lists the owner's private-message conversations in a ListView topped by a fixed system-message
 * header, loading them from the server page by page. mOpera records the mode of the last request:
 * 0 is the first load and 1 a refresh, both of which replace the list, while 2 appends the page
 * named by focusPage. onResume reloads, an IgnoreEvent from EventBus forces a refresh, and a swipe
 * from the top refreshes while any other swipe loads more or reports that there is no more data.
 * Tapping a conversation opens the chat screen with the other party's id and name plus the owner's
 * read flag.
 */
package com.selvitec.templatelive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnSystemMessageActivity;
import com.selvitec.templatelive.activity.PrivateChatActivity;
import com.selvitec.templatelive.adapter.holder.PrivateListHolder;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.PrivateLetterList;
import com.selvitec.templatelive.bean.model.PrivateLetterListModel;
import com.selvitec.templatelive.eventbus.IgnoreEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.privateLetter.PrivateLetterListAdapter;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * Class:Fragment关注私信列表
 *
 */
public class FollowPrivateFragment extends BaseFragment implements HnSwipeRefreshLayout.OnRefreshListener {
    private String TAG = "FollowPrivateFragment";
    private HnSwipeRefreshLayout mRefreshView;
    private ListView mPrivateLetterListView;
    private PrivateLetterListAdapter mAdapter;
    /**
     * Backing list for mAdapter; modes 0 and 1 clear it, and mode 2 appends to it.
     */
    List<PrivateLetterList.ItemsBean> data = new ArrayList<PrivateLetterList.ItemsBean>();
    private View mView;
    /**
     * Owner uid from the arguments, compared with each dialog's sender uid to tell which side is
     * the other party.
     */
    private String mOwnerid;
    private boolean isInit = true;
    /**
     * Mode of the last request: 0 is the initial load, 1 a refresh, 2 the next page.
     */
    private int mOpera = 0;
    /**
     * Message code that handleMsg answers by stopping the spinner.
     */
    private static final int REFRESH_COMPLETE = 1;
    /**
     * Next page to request, or -1 when there is none; it starts at -1, so a load-more before any
     * response reports no more data.
     */
    private int focusPage = -1;


    @Override
    public void onResume() {
        super.onResume();
        // Resuming after a load-more (mode 2) reloads as a refresh (1); otherwise the last mode is
        // reused, for example 0 on the first resume, and both of these clear the list.
        requestPrivateLetter(mOpera == 2 ? 1 : mOpera);
    }

    /**
     * onCreate reads ownerid back from these arguments, so the fragment depends on being created
     * here.
     */
    public static Fragment newInstance(String ownerid) {
        Bundle bundle = new Bundle();
        FollowPrivateFragment fragment = new FollowPrivateFragment();
        bundle.putString("ownerid", ownerid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOwnerid = getArguments().getString("ownerid");
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // This registration pairs with the unregister in onDestroy, and events arrive at
        // ignoreEvent.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.privateletter_list, null);
        return mView;
    }

    /**
     * 忽略私信，接收事件刷新
     *
     * @param event
     */
    @Subscribe
    public void ignoreEvent(IgnoreEvent event) {
        // Reloads as a refresh (mode 1), replacing the list, each time an IgnoreEvent is posted.
        HNUtil.log(TAG, "接收忽略未读Event");
        // 刷新数据
        requestPrivateLetter(1);
    }

    @Override
    protected void initData() {
        mRefreshView = (HnSwipeRefreshLayout) mView.findViewById(R.id.swiperefresh);
        mPrivateLetterListView = (ListView) mView.findViewById(R.id.lv_private);
        mRefreshView.setColorSchemeResources(R.color.main_color);
        mAdapter = new PrivateLetterListAdapter(getActivity(), data, mOwnerid);
        // Header row that opens the system-message screen; it is given no PrivateListHolder tag
        // here, so the item click handler in initEvent ignores it.
        View view = View.inflate(getActivity(), R.layout.item_system_message, null);
        view.findViewById(R.id.tv_system_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HnSystemMessageActivity.class);
                startActivity(intent);
            }
        });
        mPrivateLetterListView.addHeaderView(view);
        mPrivateLetterListView.setAdapter(mAdapter);
        mRefreshView.setOnRefreshListener(FollowPrivateFragment.this);
    }

    private void requestPrivateLetter(int opera) {
        // Stored before sending, so hnSuccess reads the mode of this call when deciding whether to
        // clear.
        mOpera = opera;
        RequestParam param = RequestParam.builder(getActivity());
        param.put("type", "normal");
        // A page is sent only when loading more with a known next page; modes 0 and 1 send none,
        // which leaves the page to the server's default.
        if (mOpera == 2) {
            if (focusPage != -1)
                param.put("page", focusPage + "");
        }
        param.put("pageize", "5");
        // The error callback is the hosting activity cast to OnRequestErrCallBack, so that
        // activity must implement the interface.
        CommonUtil.request(getActivity(), "/app/1/getPrimsgList", param, TAG, new HNResponseHandler<PrivateLetterListModel>((OnRequestErrCallBack) getActivity(), PrivateLetterListModel.class) {


            @Override
            public void hnSuccess(String response) {
                Logger.d("--关注私信集合-->" + model.getD().getItems().toString());
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }

                // page equal to next marks the last page: page 3 with next 4 sets focusPage to 4,
                // whereas page 5 with next 5 sets -1, and a later bottom pull then shows "no more
                // data".
                if (model.getD().getPage() == model.getD().getNext()) {
                    focusPage = -1;
                } else {
                    focusPage = model.getD().getPage() + 1;
                }

                // Modes 0 and 1 replace the list, and mode 2 keeps the existing rows and appends.
                if (mOpera == 1 || mOpera == 0) {
                    data.clear();
                }

                if (model.getD().getItems() != null && model.getD().getItems().size() > 0) {
                    isInit = false;
                }

                PrivateLetterList bean = model.getD();
                List<PrivateLetterList.ItemsBean> items = bean.getItems();
                data.addAll(items);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // A failure only toasts and stops the spinner, leaving the list and focusPage as
                // they were.
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_data_load_fail));
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
            }

        });
    }

    @Override
    protected void initEvent() {
        mPrivateLetterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 只有当tag是Viewholder时，才响应点击事件
                if (view.getTag() instanceof PrivateListHolder) {
                    PrivateListHolder holder = (PrivateListHolder) view.getTag();
                    PrivateLetterList.ItemsBean bean = holder.getBean();
                    Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                    intent.putExtra("ownerid", mOwnerid);
                    // The other party is whichever side is not the owner: when the sender uid
                    // equals mOwnerid, the receiver's name and uid are sent, otherwise the
                    // sender's.
                    intent.putExtra("dialogId", bean.getMessageDialog().getId());
                    if (bean.getMessageDialog().getSender_uid().equals(mOwnerid)) {
                        intent.putExtra("friendNick", bean.getReceiver_name());
                        intent.putExtra("friendId", bean.getMessageDialog().getReceiver_uid());
                    } else {
                        intent.putExtra("friendNick", bean.getSender_name());
                        intent.putExtra("friendId", bean.getMessageDialog().getSender_uid());
                    }

                    //获取当前uid的未读信息条数。跳转传递到聊天界面，更新条数
                    if (Integer.parseInt(bean.getMessageDialog().getSender_uid()) == Integer.parseInt(mOwnerid)) {
                        // Passes the owner's own read flag, sender_read when the owner sent the
                        // dialog and receiver_read otherwise; here the uids are compared as
                        // integers, so a non-numeric uid throws NumberFormatException.
                        String isRead = bean.getMessageDialog().getSender_read();
                        intent.putExtra("isRead", isRead);
                    } else {
                        String isRead = bean.getMessageDialog().getReceiver_read();
                        intent.putExtra("isRead", isRead);
                    }

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
        // Called for messages sent through the handler inherited from the base fragment.
        switch (msg.what) {
            case REFRESH_COMPLETE:

                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }

                break;
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // A top pull refreshes from the first page; any other direction loads the next page, or,
        // when focusPage is -1, shows a toast and stops the spinner through a handler message.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            requestPrivateLetter(1);
        } else {
            if (focusPage == -1) {
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            } else {
                requestPrivateLetter(2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}
