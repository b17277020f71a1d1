/*
 * A one-page PagerAdapter that shows the private message conversation list inside a
 * pull-to-refresh list. The list starts with the items of the PrivateLetterList passed in. Pulling
 * down, or receiving an ignore-unread or read event, reloads page 1 and replaces the list. Pulling
 * up appends the page stored in focusPage, which is -1 once the server reports that its page
 * equals next. dataList is shared with the row adapter: request callbacks change it in place and
 * then notify mAdapter. Tapping a row opens a PrivateChatDialog with the other side of that
 * conversation.
 */
package com.selvitec.templatelive.privateLetter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.holder.PrivateListHolder;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.PrivateLetterList;
import com.selvitec.templatelive.bean.model.PrivateLetterListModel;
import com.selvitec.templatelive.eventbus.LiveIgnoreEvent;
import com.selvitec.templatelive.eventbus.PrivateReadedEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.pulltorefresh.PullToRefreshBase;
import com.selvitec.templatelive.pulltorefresh.PullToRefreshListView;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivateFollowLetterAdapter extends PagerAdapter {
    private final BaseActivity context;
    private final PrivateLetterList data;
    private String TAG = "PrivateFollowLetterAdapter";
    private final String ownerid;
    /**
     * Holds the next page to request on pull-up, or -1 when there are no more pages.
     */
    private int focusPage = -1;
    /**
     * This value is used both as a Handler message code and as a request mode meaning "reload page
     * 1 and replace the list".
     */
    private final static int REFRESH_COMPLETE = 1;//刷新成功
    /**
     * This request mode means "append the page in focusPage".
     */
    private final static int REFRESH = 2;//刷新
    /**
     * This list is passed to PrivateLetterListAdapter. Request results are written into it, so it
     * must stay the same instance.
     */
    ArrayList<PrivateLetterList.ItemsBean> dataList = new ArrayList<>();
    private PrivateLetterListAdapter mAdapter;
    /**
     * The initial items are copied into dataList only once. Later instantiations reuse the items
     * already loaded, which avoids adding them twice.
     */
    private boolean isFirst = true;
    private FragmentManager mFragmentManager;
    private PrivateChatDialog mPrivateChatDialog;
    private PullToRefreshListView mRefreshView;

    public PrivateFollowLetterAdapter(BaseActivity context, PrivateLetterList data, String ownerid) {
        // Registers for events at construction; the page view unregisters it when detached from
        // the window and registers it again when attached.
        EventBus.getDefault().register(this);
        this.context = context;
        this.data = data;
        this.ownerid = ownerid;
        // For example, page 1 with next 2 sets focusPage to 2; page 3 with next 3 leaves it at -1
        // as the last page.
        if (data.getPage() != data.getNext()) {
            focusPage = data.getPage() + 1;
        }
    }

    @Override
    public int getCount() {
        // The pager always shows exactly one page.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.live_privateletter_list, null);
        mRefreshView = (PullToRefreshListView) rl.findViewById(R.id.privateletter_list);
        // BOTH enables both the pull-down and the pull-up gestures.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.getLoadingLayoutProxy(false, true).setPullLabel(HnUiUtils.getString(R.string.top_pull_load));
        mRefreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(HnUiUtils.getString(R.string.being_pull_load));
        mRefreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(HnUiUtils.getString(R.string.release_load));
        mRefreshView.getLoadingLayoutProxy(true, false).setPullLabel(HnUiUtils.getString(R.string.down_pull_load));
        mRefreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel(HnUiUtils.getString(R.string.being_pull_load));
        mRefreshView.getLoadingLayoutProxy(true, false).setReleaseLabel(HnUiUtils.getString(R.string.release_load));
        ListView privateLetterListView = mRefreshView.getRefreshableView();
        if (isFirst) {
            dataList.addAll(data.getItems());
        }
        HNUtil.log(TAG, "datalist集合长度为：" + dataList.size());
        HNUtil.log(TAG, "传过来的集合长度为：" + data.getItems().size());
        // A new row adapter is built on each instantiation over the same dataList, and mAdapter
        // points to the newest one for later notifications.
        mAdapter = new PrivateLetterListAdapter(context, dataList, ownerid);
        privateLetterListView.setAdapter(mAdapter);
        privateLetterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose tag is a PrivateListHolder open a chat; any other tapped view is
                // ignored.
                if (view.getTag() instanceof PrivateListHolder) {
                    PrivateListHolder holder = (PrivateListHolder) view.getTag();
                    PrivateLetterList.ItemsBean bean = holder.getBean();
                    String freindNick = null;
                    String friendId = null;
                    // The friend is the side of the conversation that is not the owner. If the
                    // owner sent it, the friend is the receiver; otherwise it is the sender.
                    if (bean.getMessageDialog().getSender_uid().equals(ownerid)) {
                        freindNick = bean.getReceiver_name();
                        friendId = bean.getMessageDialog().getReceiver_uid();
                    } else {
                        freindNick = bean.getSender_name();
                        friendId = bean.getMessageDialog().getSender_uid();
                    }
                    String isRead;
                    // The read flag comes from the owner's own side. Both ids must be numeric
                    // strings, or parseInt throws.
                    if (Integer.parseInt(bean.getMessageDialog().getSender_uid()) == Integer.parseInt(ownerid)) {
                        isRead = bean.getMessageDialog().getSender_read();
                    } else {
                        isRead = bean.getMessageDialog().getReceiver_read();
                    }
                    mPrivateChatDialog = PrivateChatDialog.newInstance(ownerid, bean.getMessageDialog().getId(), freindNick, friendId, isRead, bean.getMessageDialog().getUnread());
                    mFragmentManager = context.getSupportFragmentManager();
                    mPrivateChatDialog.show(mFragmentManager, "privatechat");
                }
            }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestPrivateLetter(REFRESH_COMPLETE);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no more pages, a toast is shown and REFRESH_COMPLETE goes through the
                // handler, so the pull-up indicator is closed in a later message rather than
                // inside this listener.
                if (focusPage == -1) {
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.home_no_more_data));
                    handler.sendEmptyMessage(REFRESH_COMPLETE);
                } else {
                    requestPrivateLetter(REFRESH);
                }
            }
        });
        rl.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(PrivateFollowLetterAdapter.this)) {
                    EventBus.getDefault().register(PrivateFollowLetterAdapter.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The adapter unregisters only if the detached layout holds the current
                // mRefreshView. A stale page detached after a newer one replaced mRefreshView
                // therefore leaves registration alone.
                if (v.findViewById(R.id.privateletter_list) == mRefreshView
                        && EventBus.getDefault().isRegistered(PrivateFollowLetterAdapter.this)) {
                    EventBus.getDefault().unregister(PrivateFollowLetterAdapter.this);
                }
            }
        });
        container.addView(rl);
        // This is cleared after the first page is built, so the initial data is not copied again.
        isFirst = false;
        return rl;
    }

    /**
     * 接收忽略未读事件，刷新列表
     *
     * @param event
     */
    @Subscribe
    public void ignoreEvent(LiveIgnoreEvent event) {
        HNUtil.log(TAG, "接收忽略未读Event");
        // Reloads from page 1 so unread markers reflect the ignore action.
        requestPrivateLetter(REFRESH_COMPLETE);
    }

    /**
     * 私信已读，刷新列表
     *
     * @param event
     */
    @Subscribe
    public void readedEvent(PrivateReadedEvent event) {
        HNUtil.log(TAG, "接收私信已读Event");
        requestPrivateLetter(REFRESH_COMPLETE);
    }

    /**
     * 请求私信列表数据
     */
    private void requestPrivateLetter(final int opera) {
        RequestParam params = RequestParam.builder(context);
        params.put("type", "normal");
        // For example, REFRESH with focusPage 3 requests page "3"; REFRESH_COMPLETE, or REFRESH
        // with focusPage -1, requests page "1".
        if (opera == REFRESH && focusPage != -1) {
            params.put("page", "" + focusPage);
        } else {
            params.put("page", "1");
        }
        // Requests five conversations per page under the key the server reads.
        params.put("pageize", "5");
        CommonUtil.request(context, "/app/1/getPrimsgList", params, TAG, new HNResponseHandler<PrivateLetterListModel>(context, PrivateLetterListModel.class) {
            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "请求私信列表完成");
                if (mRefreshView != null) {
                    mRefreshView.onRefreshComplete();
                }
                // This uses the same rule as the constructor: matching page and next mark the last
                // page, otherwise the next page is one past the current one.
                if (model.getD().getPage() == model.getD().getNext()) {
                    focusPage = -1;
                } else {
                    focusPage = model.getD().getPage() + 1;
                }
                // A reload clears the list first so page 1 replaces it; a REFRESH result is
                // appended after the items already shown.
                if (opera == REFRESH_COMPLETE) {
                    dataList.clear();
                }
                PrivateLetterList data = model.getD();
                List<PrivateLetterList.ItemsBean> dataItems = data.getItems();
                dataList.addAll(dataItems);
                // mAdapter is null until instantiateItem has run, so a result that arrives earlier
                // only fills dataList.
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (mRefreshView != null) {
                    mRefreshView.onRefreshComplete();
                }
                // Any failure ends the refresh animation and shows the server's message as a
                // toast.
                CommonUtil.ToastShow(msg);
            }
        });
    }

    /**
     * This Handler is bound to the looper of the thread that constructs the adapter, and it only
     * reacts to REFRESH_COMPLETE by ending the refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_COMPLETE) {
                if (mRefreshView != null) {
                    mRefreshView.onRefreshComplete();
                }
            }
        }
    };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view can trigger the detach listener, which may unregister the adapter from
        // EventBus.
        container.removeView((View) object);
    }
}
