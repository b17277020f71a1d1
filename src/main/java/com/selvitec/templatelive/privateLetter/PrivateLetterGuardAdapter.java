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

/**
 * Description：亲密私信
 */

public class PrivateLetterGuardAdapter extends PagerAdapter {

    private final BaseActivity context;
    private final PrivateLetterList data;
    private final String ownerid;
    private PrivateLetterListAdapter mAdapter;
    private String TAG = "PrivateLetterFollowAdapter";
    private static final int REFRESH_COMPLETE = 1;
    private static final int REFRESH = 2;
    private PullToRefreshListView mRefreshView;
    private int focusPage = -1;
    ArrayList<PrivateLetterList.ItemsBean> dataList = new ArrayList<>();
    private PrivateChatDialog mPrivateChatDialog;
    private FragmentManager mFragmentManager;
    private boolean isFirst = true;

    public PrivateLetterGuardAdapter(BaseActivity context, PrivateLetterList data, String ownerid) {
        EventBus.getDefault().register(this);
        this.context = context;
        this.data = data;
        this.ownerid = ownerid;
        if (data.getPage() != data.getNext()) {
            focusPage = data.getPage() + 1;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.live_privateletter_list, null);

        mRefreshView = (PullToRefreshListView) rl.findViewById(R.id.privateletter_list);

        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.getLoadingLayoutProxy(false, true).setPullLabel(HnUiUtils.getString(R.string.top_pull_load));//pull to load more
        mRefreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(HnUiUtils.getString(R.string.being_pull_load));//load more
        mRefreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(HnUiUtils.getString(R.string.release_load));//release to load more

        mRefreshView.getLoadingLayoutProxy(true, false).setPullLabel(HnUiUtils.getString(R.string.down_pull_load));
        mRefreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel(HnUiUtils.getString(R.string.being_pull_load));
        mRefreshView.getLoadingLayoutProxy(true, false).setReleaseLabel(HnUiUtils.getString(R.string.release_load));

        ListView privateLetterListView = mRefreshView.getRefreshableView();

        if (isFirst)
            dataList.addAll(data.getItems());
        mAdapter = new PrivateLetterListAdapter(context, dataList, ownerid);
        privateLetterListView.setAdapter(mAdapter);
        privateLetterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getTag() instanceof PrivateListHolder) {
                    String freindNick;
                    String friendId;
                    PrivateListHolder holder = (PrivateListHolder) view.getTag();
                    PrivateLetterList.ItemsBean bean = holder.getBean();

                    //判断对方和自己的地位
                    if (bean.getMessageDialog().getSender_uid().equals(ownerid)) {
                        freindNick = bean.getReceiver_name();
                        friendId = bean.getMessageDialog().getReceiver_uid();
                    } else {
                        freindNick = bean.getSender_name();
                        friendId = bean.getMessageDialog().getSender_uid();
                    }

                    String isRead = "";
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

            //上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
                if (!EventBus.getDefault().isRegistered(PrivateLetterGuardAdapter.this)) {
                    EventBus.getDefault().register(PrivateLetterGuardAdapter.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(PrivateLetterGuardAdapter.this)) {
                    EventBus.getDefault().unregister(PrivateLetterGuardAdapter.this);
                }
            }
        });
        container.addView(rl);
        isFirst = false;
        return rl;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    if (mRefreshView != null){
                        mRefreshView.onRefreshComplete();
                    }
                    break;
            }
        }
    };

    private void requestPrivateLetter(final int opera) {
        RequestParam param = RequestParam.builder(context);
        param.put("type", "guard");
        if (opera == REFRESH && focusPage != -1){
            param.put("page", focusPage + "");
        }else{
            param.put("page", "1");
        }

        param.put("pageize", "5");

        CommonUtil.request(context,
                "/app/1/getPrimsgList", param, TAG, new HNResponseHandler<PrivateLetterListModel>(context, PrivateLetterListModel.class) {
                    @Override
                    public void hnSuccess(String response) {

                        HNUtil.log(TAG, "请求私信列表完成");
                        if (mRefreshView != null) {
                            mRefreshView.onRefreshComplete();
                        }
                        if (model.getD().getPage() == model.getD().getNext()) {
                            focusPage = -1;
                        } else {
                            focusPage = model.getD().getPage() + 1;
                        }

                        if (opera == REFRESH_COMPLETE) {
                            dataList.clear();
                        }

                        PrivateLetterList data = model.getD();
                        List<PrivateLetterList.ItemsBean> dataItems = data.getItems();

                        dataList.addAll(dataItems);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (mRefreshView != null) {
                            mRefreshView.onRefreshComplete();
                        }
                        CommonUtil.ToastShow(msg);
                    }
                });
    }

    @Subscribe
    public void ignoreEvent(LiveIgnoreEvent event) {
        HNUtil.log(TAG, "接收忽略未读Event");
        requestPrivateLetter(REFRESH_COMPLETE);
    }

    @Subscribe
    public void readedEvent(PrivateReadedEvent event) {
        HNUtil.log(TAG, "接收私信已读Event");
        requestPrivateLetter(REFRESH_COMPLETE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
