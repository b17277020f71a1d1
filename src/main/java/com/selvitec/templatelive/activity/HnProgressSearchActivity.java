/*
 * Lets the user type a gift name, shows matching suggestions from a fuzzy search request, and,
 * when a suggestion is tapped, fetches and shows that gift's details and item list from an exact
 * search request. Typing drives initFuzzyData through the text watcher, and a tap on a suggestion
 * drives initExactData. The two result panels are switched so that at most one is visible. Both
 * requests refill lists that back list adapters created in getInitView and getInitData, so those
 * setup methods must run before any response arrives. Touches outside a focused text field also
 * close the soft keyboard.
 */
package com.selvitec.templatelive.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.ProgressSearchAdapter;
import com.selvitec.templatelive.adapter.ProgressSearchResultAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.ExactSearchInfo;
import com.selvitec.templatelive.bean.FuzzySearchModel;
import com.selvitec.templatelive.bean.model.ExactSearchModel;
import com.selvitec.templatelive.bean.model.RoomModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物进度查询界面
 */

public class HnProgressSearchActivity extends BaseActivity {
    @Bind(R.id.lv_progress_search)
    ListView mLvProgressSearch;
    @Bind(R.id.ll_progress_result1)
    LinearLayout mLlProgressResult1;
    @Bind(R.id.et_gift_name)
    HnEditText mEtGiftName;
    @Bind(R.id.ll_progress_result2)
    LinearLayout mLlProgressResult2;
    @Bind(R.id.lv_progress_search_result)
    ListView mLvSearchResult;

    @Bind(R.id.fi_progress_img)
    FrescoImageView mFiProgressImg;
    @Bind(R.id.tv_gift_info)
    TextView mTvGiftInfo;
    @Bind(R.id.tv_coin)
    TextView mTvCoin;
    @Bind(R.id.tv_dot)
    TextView mTvDot;
    private ProgressSearchAdapter mHomeSearchAdapter;
    /**
     * Holds the suggestions from the latest non-empty fuzzy search; item clicks index into it by
     * row position.
     */
    private List<FuzzySearchModel.FuzzySearchInfo> mFuzzySearchList;
    /**
     * Holds the items of the latest exact search. It is created in getInitData, not getInitView,
     * so initExactData relies on getInitData having run.
     */
    private ArrayList<ExactSearchInfo.ItemsBean> mExactSearchList;
    private ProgressSearchResultAdapter mSearchResultAdapter;

    @Override
    public int getContextViewId() {
        return R.layout.activity_progress_search;
    }

    @Override
    public void getInitView() {
        mFuzzySearchList = new ArrayList<>();
        mHomeSearchAdapter = new ProgressSearchAdapter(R.layout.item_progress_search, mFuzzySearchList, this);
        mLvProgressSearch.setAdapter(mHomeSearchAdapter);
        mEtGiftName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and hides both
                // panels without sending a request.
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    mLlProgressResult1.setVisibility(View.INVISIBLE);
                    mLlProgressResult2.setVisibility(View.INVISIBLE);
                } else {
                    mLlProgressResult1.setVisibility(View.VISIBLE);
                    mLlProgressResult2.setVisibility(View.INVISIBLE);
                    initFuzzyData(key);
                }
            }
        });

        mLvProgressSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into mFuzzySearchList, and that
                // suggestion's id is what the exact search is keyed on.
                initExactData(mFuzzySearchList.get(position).getId());
            }
        });
    }

    protected void initFuzzyData(String searchValue) {
        RequestParam param = RequestParam.builder(this);
        param.put("key", searchValue);
        CommonUtil.request(this, "/app/1/fuzzySearch", param, "搜索", new HNResponseHandler<FuzzySearchModel>(this, FuzzySearchModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                // Error code 6 hides both panels without a message; any other code only shows a
                // toast and leaves the panels as they were.
                if (errCode == 6) {
                    mLlProgressResult1.setVisibility(View.INVISIBLE);
                    mLlProgressResult2.setVisibility(View.INVISIBLE);
                } else {
                    HnToast.showToastShort("数据加载失败！");
                }
            }

            @Override
            public void hnSuccess(String response) {
                List<FuzzySearchModel.FuzzySearchInfo> fuzzyInfos = model.getD();
                // A null or empty result returns early, so the suggestions from the previous query
                // stay on screen.
                if (fuzzyInfos == null || fuzzyInfos.size() == 0) {
                    return;
                }
                // Skips the update if the view field has been cleared, as the binder's unbind
                // does, for example when the response arrives after the views were released.
                if (mLvProgressSearch != null) {
                    // Refills the adapter's list in place and then notifies the adapter, so the
                    // rows are redrawn without creating a new adapter.
                    mFuzzySearchList.clear();
                    mFuzzySearchList.addAll(fuzzyInfos);
                    mHomeSearchAdapter.notifyDataSetChanged();
                }
            }

        });

    }

    protected void initExactData(String id) {
        RequestParam param = RequestParam.builder(this);
        param.put("id", id);
        CommonUtil.request(this, "/app/1/exactSearch", param, "精准", new HNResponseHandler<ExactSearchModel>(this, ExactSearchModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort("数据加载失败！");
                done();
            }

            @Override
            public void hnSuccess(String response) {
                ExactSearchInfo exactInfo = model.getD();
                if (exactInfo == null) {
                    return;
                }
                // Only while the views are still bound does it swap panels, hiding the suggestion
                // panel and showing the details panel.
                if (mLvSearchResult != null) {
                    mLlProgressResult1.setVisibility(View.INVISIBLE);
                    mLlProgressResult2.setVisibility(View.VISIBLE);

                    // The icon value returned by the server is appended to a fixed base address to
                    // form the image URI.
                    mFiProgressImg.setImageURI("http://files.example/upload/" + exactInfo.getIcon());
                    mTvGiftInfo.setText(exactInfo.getName());

                    // Coin and dot values are shown followed by localized unit strings; for
                    // example, a coin value of 100 is shown as 100 followed by the audience money
                    // string.
                    mTvCoin.setText(exactInfo.getCoin() + getResources().getString(R.string.audience_money));
                    mTvDot.setText(exactInfo.getDot() + getResources().getString(R.string.anchor_money));

                    mExactSearchList.clear();
                    // getItems is passed straight to addAll, which throws on null, so the response
                    // must carry an item list; the previous gift's items are replaced.
                    mExactSearchList.addAll(exactInfo.getItems());
                    mSearchResultAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void getInitData() {
        mExactSearchList = new ArrayList<>();
        mSearchResultAdapter = new ProgressSearchResultAdapter(R.layout.item_search_progress_result2, mExactSearchList, this);
        mLvSearchResult.setAdapter(mSearchResultAdapter);
    }

    /**
     * Requests entry to the room with the given id, sent as rid, and on success opens the audience
     * screen with the returned room data as the roomInfo extra.
     */
    public void requestEnterRoom(String mAnchorId) {
        RequestParam param = RequestParam.builder(this);
        param.put("rid", mAnchorId);
        CommonUtil.request(this, "/app/1/enterroom", param, "进入房间", new HNResponseHandler<RoomModel>(this, RoomModel.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                // Only error codes 5 and 6 produce a toast, and for code 6 the toast shows the
                // server's message; other codes fail silently.
                if (errCode == 5) {
                    HnToast.showToastShort("进入房间失败，请稍后重试！");
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }

            @Override
            public void hnSuccess(String response) {

                if (model.getD() != null) {
                    model.getD().getNotify(); //房间直播地址
                    model.getD().getAnchor().getId(); //房间id
                    Intent intent = new Intent(HnProgressSearchActivity.this, HnAudienceActivity.class);
                    intent.putExtra("roomInfo", model.getD());
                    // The audience screen starts in a new task and is kept out of the recent apps
                    // list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                }
            }

        });
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    // 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of a gesture is checked, so a single tap outside the field is enough
        // to close the keyboard; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is a text field and the touch lies outside its bounds in
     * window coordinates; a null or non-text view returns false. The comparisons are strict, so a
     * touch exactly on an edge counts as outside. For example, a field at left 40 and top 200 with
     * width 300 and height 80 covers x 40 to 340 and y 200 to 280, so a touch at (20, 250) returns
     * true and one at (100, 250) returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
