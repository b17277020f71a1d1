/*
 * Lists progress entries from the getGiftRates endpoint, six per page, in a ListView inside a
 * pull-to-refresh layout. getInitView creates the list and adapter, and getInitData starts the
 * first load and then attaches the refresh, item-click and back listeners. initData takes an
 * operation code (0 for the first load, 1 for refresh, 2 for the next page), and its response
 * stores the next page number in nextPagerIndex before appending items. Tapping an entry opens
 * GiftDetailsActivity with that entry's gift_id, and the search icon opens
 * HnProgressSearchActivity.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.LuckProgressAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.GiftLuckyProgress;
import com.selvitec.templatelive.bean.GiftLuckyProgressModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：进度
 */

public class HnProgressActivity extends BaseActivity implements HnSwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

	@Bind(R.id.lv_Progress)
	ListView mLvProgress;
	@Bind(R.id.swipe_refresh_progress)
	HnSwipeRefreshLayout mSwipeRefresh;

	private List<GiftLuckyProgress.ItemsBean> mProgressLists;
	private LuckProgressAdapter mProgressAdapter;
	@Bind(R.id.iv_back)
	ImageView iv_back;
	@Override
	public int getContextViewId() {

		return R.layout.activity_progress;
	}

	/**
	 * Passed as the code for the first load; nothing here changes it from 0.
	 */
	private int mOpera = 0;
	
	@Override
	public void getInitView() {

		// The list must exist before any response arrives, because the response handler adds to
		// it.
		mProgressLists = new ArrayList<>();
		mProgressAdapter = new LuckProgressAdapter(R.layout.item_gift_progress, mProgressLists, this);
		mLvProgress.setAdapter(mProgressAdapter);
	}

	@Override
	public void getInitData() {

		HnUiUtils.setRefreshing(mSwipeRefresh, true);
		initData(mOpera);
		mSwipeRefresh.setOnRefreshListener(this);
		mLvProgress.setOnItemClickListener(this);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * -1 before any response and after the last page; otherwise it holds the server's next page
	 * number.
	 */
	private int nextPagerIndex=-1;

	/**
	 * 网络请求 0 初始化 1 下拉刷新 2 上拉加载
	 *
	 */
	protected void initData(final int Opera) {

		HnUiUtils.setRefreshing(mSwipeRefresh, true);
		RequestParam param = RequestParam.builder(this);
		// Page defaults to "1" and is replaced only for code 2 with a known next page, for example
		// nextPagerIndex 3 sends "3"; codes 0 and 1 both ask for page 1.
		param.put("page", "1");
		param.put("pagesize", "6");
		if (Opera == 2 && nextPagerIndex!=-1) {
			param.put("page", nextPagerIndex+"");
		}
		CommonUtil.request(this, "/app/1/getGiftRates", param, "夺宝进度", new HNResponseHandler<GiftLuckyProgressModel>(this, GiftLuckyProgressModel.class) {
			@Override
			public void hnErr(int errCode, String msg) {

				if (mSwipeRefresh != null) {
					mSwipeRefresh.setRefreshing(false);
				}
				HnToast.showToastShort("数据加载失败！");
			}

			@Override
			public void hnSuccess(String response) {

				if (mSwipeRefresh != null) {
					mSwipeRefresh.setRefreshing(false);
				}
				GiftLuckyProgress progress = model.getD();
				if (progress != null) {
					// Equal page and next mean no further page, so bottom pulls stop.
					if(progress.getPage() == progress.getNext()){
						nextPagerIndex=-1;
					}else{
						nextPagerIndex=progress.getNext();
					}

					// Only a refresh (code 1) clears the list first; codes 0 and 2 append.
					if (Opera == 1) {
						mProgressLists.clear();
					}
					if (Opera == 1 || mOpera == 0) {
						if (progress.getItems() != null && progress.getItems().size() == 0) {

						}
					}
					List<GiftLuckyProgress.ItemsBean> mItemsBeanList = progress.getItems();

					// A null item list leaves the shown entries unchanged.
					if (mItemsBeanList != null) {
						mProgressLists.addAll(mItemsBeanList);
						mProgressAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * 上拉加载 下拉刷新
	 *
	 * @param direction 刷新方向
	 */
	@Override
	public void onRefresh(SwipeRefreshLayoutDirection direction) {

		// 下拉刷新
		if (direction == SwipeRefreshLayoutDirection.TOP) {
			initData(1);
		}
		// 加载更多
		else {
			// With no further page, no request is sent; the spinner is stopped and a toast is
			// shown instead.
			if(nextPagerIndex==-1){
				if (mSwipeRefresh != null) {
					mSwipeRefresh.setRefreshing(false);
				}
				HnToast.showToastShort("没有跟多数据了！");
			}else{
				initData(2);
			}
		}
	}


	@OnClick(R.id.iv_rank_search)
	void onSearch() {

		openActivity(HnProgressSearchActivity.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(this, GiftDetailsActivity.class);
		// The tapped position is used directly as an index into mProgressLists.
		intent.putExtra("gift_id", mProgressLists.get(position).getGift_id());
		startActivity(intent);
	}
}
