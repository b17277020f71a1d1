/*
 * Dialog listing past round results for one game id. Views are built in onCreate rather than the
 * constructor, so they exist only once the dialog is first shown. init binds a list adapter over
 * mData and then requests history from "/app/1/getgamehistory" with the game id. On success the
 * returned rows replace mData, and the first row gets index 1 so it shows the mIvNew marker. Each
 * row shows win or lost icons in three slots keyed by result "0", "1" and "2"; an empty result or
 * a request error hides the list.
 */
package com.live.hnpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.live.hnpoker.R;
import com.live.hnpoker.adapter.CommonAdapter;
import com.live.hnpoker.adapter.ViewHolder;
import com.live.hnpoker.bean.HnHisBean;
import com.live.hnpoker.http.CommonUtil;
import com.live.hnpoker.http.HNResponseHandler;
import com.live.hnpoker.http.RequestParam;
import com.live.hnpoker.utils.HnDimenUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryCowDialog extends Dialog {

    private Context context;
    private ListView mList;
    private ImageView mIvBack;
    /**
     * Defaults to empty, and requestHistory sends nothing when the id is null or empty, so the
     * list stays empty.
     */
    private String gameId = "";
    private CommonAdapter adapter;
    /**
     * Handed to the adapter once and refilled in place with clear and addAll rather than replaced.
     */
    private List<HnHisBean.DBean.HistoryBean> mData = new ArrayList<>();


    public static HistoryCowDialog newInstance(Context context, String id) {
        return new HistoryCowDialog(context, id);
    }

    /**
     * Stores only the context and id; no views or request exist until onCreate runs.
     */
    public HistoryCowDialog(Context context, String id) {
        super(context, R.style.room_dialog_style);
        this.context = context;
        this.gameId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.history_cow_dialog, null);
        // setContentView must come before the dialog's findViewById calls, or they return null.
        setContentView(view);
        mList = (ListView) findViewById(R.id.mList);
        mIvBack = (ImageView) findViewById(R.id.mIvBack);
        adapter = new CommonAdapter<HnHisBean.DBean.HistoryBean>(R.layout.item_his, mData, context) {
            @Override
            public void setContent(ViewHolder vh, HnHisBean.DBean.HistoryBean item) {
                ImageView mIvType1 = (ImageView) vh.getViews(R.id.mIvType1);
                ImageView mIvType2 = (ImageView) vh.getViews(R.id.mIvType2);
                ImageView mIvType3 = (ImageView) vh.getViews(R.id.mIvType3);
                // Only a row whose index is 1 shows mIvNew; INVISIBLE keeps the marker's space in
                // the layout.
                vh.getViews(R.id.mIvNew).setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.INVISIBLE);
                // Exactly one icon shows a win when result is "0", "1" or "2". Any other value,
                // including null, shows three lost icons; e.g. result "1" gives lost, win, lost.
                mIvType1.setImageResource("0".equals(item.getResult()) ? R.drawable.icon_win : R.drawable.icon_lost);
                mIvType2.setImageResource("1".equals(item.getResult()) ? R.drawable.icon_win : R.drawable.icon_lost);
                mIvType3.setImageResource("2".equals(item.getResult()) ? R.drawable.icon_win : R.drawable.icon_lost);
            }
        };
        mList.setAdapter(adapter);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) dismiss();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = HnDimenUtil.dip2px(context, 300); // 设置宽度
        lp.height = HnDimenUtil.dip2px(context, 400); // 设置高度
        dialogWindow.setAttributes(lp);
        // Called last so the adapter and list are in place before any response arrives.
        requestHistory(gameId);

    }

    /**
     * 列表数据
     *
     * @param gameid
     */
    private void requestHistory(String gameid) {
        if (!TextUtils.isEmpty(gameid)) {
            RequestParam param = RequestParam.builder(context);
            param.put("gameid", gameid);
            CommonUtil.request(context, "/app/1/getgamehistory", param, "历史记录", new HNResponseHandler<HnHisBean>(null, HnHisBean.class) {
                @Override
                public void hnSuccess(String response) {
                    // Nothing changes when d is null or the list view is missing. mData is cleared
                    // before the new rows are checked.
                    if (model.getD() != null && mList != null) {
                        mData.clear();
                        List<HnHisBean.DBean.HistoryBean> data = model.getD().getHistory();
                        // An empty history hides the list view instead of showing an empty list.
                        if (data.size() > 0) {
                            // Marks the first returned entry, changing that object itself, so the
                            // adapter shows the mIvNew marker on it.
                            data.get(0).setIndex(1);
                            mList.setVisibility(View.VISIBLE);
                            mData.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            mList.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void hnErr(int statusCode, String msg) {
                    // A failed request hides the list and leaves mData as it was.
                    if (mList != null) {
                        mList.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
