/*
 * Shows a paged list of guard private-letter dialogs for one owner id, under a header that opens
 * the system-message screen. Every load goes through requestPrivateLetter, whose opera argument
 * picks whether the returned page replaces the list (0 from onResume, 1 from pull-down or an
 * IgnoreEvent) or is appended to it (2 from pull-up). The success callback stores the next page
 * number in focusPage, which onRefresh checks before loading more, with -1 meaning no later page.
 * The fragment registers with EventBus when its view is built and unregisters in onDestroy.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuardPrivateFragment extends BaseFragment implements HnSwipeRefreshLayout.OnRefreshListener{
    private String TAG = "GuardPrivateFragment";
    private String mOwnerid;
    private ListView mPrivateLetterListView;
    private HnSwipeRefreshLayout mRefreshView;
    private PrivateLetterListAdapter mAdapter;
    /**
     * Shared list behind mAdapter; the response callback clears or appends to this same instance
     * and then notifies the adapter, so it must never be replaced by a new list.
     */
    List<PrivateLetterList.ItemsBean> data = new ArrayList<>();
    private View mView;
    private static final int REFRESH_COMPLETE = 1;
    /**
     * Load mode of the most recent requestPrivateLetter call; the response callback reads this
     * field, not its own argument, so it reflects whichever request was made last.
     */
    private int mOpera = 0;
    /**
     * Page to request on the next pull-up, or -1 when the server reported no later page; starting
     * at -1 means a pull-up before any successful load only shows the no-more-data toast.
     */
    private int focusPage = -1;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, replacing the list.
        requestPrivateLetter(0);
    }

    /**
     * Puts the owner id in the arguments so onCreate can read it back, including after the
     * framework recreates the fragment.
     */
    public static Fragment newInstance(String ownerid) {
        Bundle bundle = new Bundle();
        GuardPrivateFragment fragment = new GuardPrivateFragment();
        bundle.putString("ownerid", ownerid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: without arguments getArguments returns null and
        // this line throws.
        mOwnerid = getArguments().getString("ownerid");
    }

    @Override
    public View initView(LayoutInflater inflater) {
        //声明注册EventBus
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.privateletter_list, null);
        return mView;
    }

    @Override
    protected void initData() {
        mRefreshView = (HnSwipeRefreshLayout) mView.findViewById(R.id.swiperefresh);
        mPrivateLetterListView = (ListView) mView.findViewById(R.id.lv_private);

        mRefreshView.setColorSchemeResources(R.color.main_color);

        // The adapter wraps data by reference, so the later clear or addAll followed by
        // notifyDataSetChanged is what refreshes the rows.
        mAdapter = new PrivateLetterListAdapter(getActivity(), data, mOwnerid);
        View header = View.inflate(getActivity(), R.layout.item_system_message, null);
        header.findViewById(R.id.tv_system_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HnSystemMessageActivity.class);
                startActivity(intent);
            }
        });
        // With the header at position 0, list positions run one ahead of data indices; the click
        // handler avoids that offset by reading each row's holder tag. Older platform ListViews
        // also require headers to be added before setAdapter.
        mPrivateLetterListView.addHeaderView(header);
        mPrivateLetterListView.setAdapter(mAdapter);
        mRefreshView.setOnRefreshListener(this);
    }

    /**
     * Reloads the first page in replace mode whenever an IgnoreEvent is posted on the default bus.
     */
    @Subscribe
    public void ignoreEvent(IgnoreEvent event) {
        HNUtil.log(TAG, "接收忽略未读Event");
        requestPrivateLetter(REFRESH_COMPLETE);
    }

    /**
     * Modes 0 and 1 send no page parameter and clear data on success; mode 2 sends page=focusPage
     * and appends. Example: a first response with page 1 and next 2 sets focusPage to 2, so the
     * next pull-up requests page 2 and adds its items below the existing ones.
     */
    private void requestPrivateLetter(final int opera) {
        mOpera = opera;
        RequestParam param = RequestParam.builder(getActivity());
        param.put("type", "guard");
        // The page is sent only when appending with a known next page; other modes leave the page
        // choice to the server.
        if (mOpera == 2 && focusPage != -1){
            param.put("page", focusPage+"");
        }
        param.put("pageize", "5");
        // The hosting activity is cast to OnRequestErrCallBack, so any host that does not
        // implement it throws ClassCastException here.
        CommonUtil.request(getActivity(), "/app/1/getPrimsgList", param, TAG, new HNResponseHandler<PrivateLetterListModel>((OnRequestErrCallBack) getActivity(), PrivateLetterListModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (mRefreshView != null) {
                    mRefreshView.setRefreshing(false);
                }
                // Equal page and next means the server has no later page, so pull-up stops;
                // otherwise the next page is page + 1, e.g. page 3 gives focusPage 4.
                if (model.getD().getPage() == model.getD().getNext()) {
                    focusPage = -1;
                } else {
                    focusPage = model.getD().getPage() + 1;
                }

                // Modes 0 and 1 replace the list; mode 2 keeps the existing rows so the new page
                // lands after them.
                if (mOpera == 1 || mOpera == 0) {
                    data.clear();
                }
                PrivateLetterList bean = model.getD();
                List<PrivateLetterList.ItemsBean> items = bean.getItems();
                data.addAll(items);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the list is left as it was and only the spinner is stopped.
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
                // Only rows tagged with a PrivateListHolder open a chat; clicks on other rows do
                // nothing.
                if (view.getTag() instanceof PrivateListHolder) {
                    PrivateListHolder holder = (PrivateListHolder) view.getTag();
                    PrivateLetterList.ItemsBean bean = holder.getBean();
                    Intent intent = new Intent(getActivity(), PrivateChatActivity.class);
                    intent.putExtra("ownerid", mOwnerid);
                    intent.putExtra("dialogId", bean.getMessageDialog().getId());
                    // The chat partner is the side of the dialog that is not the owner: if the
                    // owner sent it, the receiver's name and id are passed, otherwise the
                    // sender's.
                    if (bean.getMessageDialog().getSender_uid().equals(mOwnerid)) {
                        intent.putExtra("friendNick", bean.getReceiver_name());
                        intent.putExtra("friendId", bean.getMessageDialog().getReceiver_uid());
                    } else  {
                        intent.putExtra("friendNick", bean.getSender_name());
                        intent.putExtra("friendId", bean.getMessageDialog().getSender_uid());
                    }

                    // Picks the owner's own read flag with the same side test done on integers;
                    // both ids must parse as integers or this throws NumberFormatException.
                    if (Integer.parseInt(bean.getMessageDialog().getSender_uid()) == Integer.parseInt(mOwnerid)) {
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
        // REFRESH_COMPLETE only stops the spinner; onRefresh posts it when there is no further
        // page to load.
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
        // Pull-down reloads the first page in replace mode; any other direction appends focusPage,
        // or, when focusPage is -1, shows a toast and stops the spinner through the handler
        // without sending a request.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            requestPrivateLetter(REFRESH_COMPLETE);
        } else {
            if (focusPage == -1){
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                handler.sendEmptyMessage(REFRESH_COMPLETE);
            }else{
                requestPrivateLetter(2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件观察者
        EventBus.getDefault().unregister(this);
    }
}
