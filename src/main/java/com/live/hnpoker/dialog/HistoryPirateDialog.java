/*
 * Shows a fixed-size dialog listing past results for one game id. On creation it inflates the
 * layout, binds a list adapter over the shared mData list, wires the back button, sizes the window
 * and then sends one history request. The success callback clears and refills mData and notifies
 * the adapter, so rows change only after that callback. The first returned entry is flagged so
 * that its row shows a marker. An empty or failed reply hides the list.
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

public class HistoryPirateDialog extends Dialog {

    private Context context;
    private ListView mList;
    private ImageView mIvBack;
    private CommonAdapter adapter;
    private String gameId="";
    /**
     * Backing list owned by this dialog and shared by reference with the adapter; it is cleared
     * and refilled only in the success callback.
     */
    private List<HnHisBean.DBean.HistoryBean> mData = new ArrayList<HnHisBean.DBean.HistoryBean>();

    public HistoryPirateDialog(Context context, String id) {
        super(context, R.style.room_dialog_style);
        this.context = context;
        // An empty or null id is kept, and later makes requestHistory return without sending
        // anything.
        this.gameId =id;
    }

    public static HistoryPirateDialog newInstance(Context context, String id) {
        return new HistoryPirateDialog(context,id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup and the request happen here rather than in the constructor, so they run
        // when the dialog is first created.
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.history_pirate_dialog, null);
        setContentView(view);
        mList = (ListView) findViewById(R.id.mList);
        mIvBack = (ImageView) findViewById(R.id.mIvBack);
        mList.setAdapter(adapter =
                new CommonAdapter<HnHisBean.DBean.HistoryBean>(R.layout.item_his, mData, context) {
                    @Override
                    public void setContent(ViewHolder vh, HnHisBean.DBean.HistoryBean item) {
                        // Each row has three icon slots: a draw fills only the middle slot, and a
                        // decided result fills the two outer slots.
                        ImageView mIvType1 = (ImageView) vh.getViews(R.id.mIvType1);
                        ImageView mIvType2 = (ImageView) vh.getViews(R.id.mIvType2);
                        ImageView mIvType3 = (ImageView) vh.getViews(R.id.mIvType3);
                        // Only the entry whose index was set to 1 in hnSuccess shows the marker;
                        // INVISIBLE keeps the marker's space in the row.
                        vh.getViews(R.id.mIvNew).setVisibility(item.getIndex() == 1 ? View.VISIBLE : View.INVISIBLE);
                        // Result "0" is a draw. Each branch also sets the unused slots to resource
                        // 0, which clears any icon left on a recycled row view.
                        if ("0".equals(item.getResult())) {
                            mIvType2.setImageResource(R.drawable.icon_draw);
                            mIvType1.setImageResource(0);
                            mIvType3.setImageResource(0);
                        } else {
                            // The outer slots are decided separately: "1" gives win/lost, "2"
                            // gives lost/win, and any other value that is not "0", such as "3",
                            // gives lost on both sides.
                            mIvType1.setImageResource("1".equals(item.getResult()) ? R.drawable.icon_win : R.drawable.icon_lost);
                            mIvType2.setImageResource(0);
                            mIvType3.setImageResource("2".equals(item.getResult()) ? R.drawable.icon_win : R.drawable.icon_lost);
                        }

                    }
                });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HistoryPirateDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        // The size is given in dp and converted to pixels, so at density 2.0 the 300 x 400 dp box
        // becomes 600 x 800 px.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = HnDimenUtil.dip2px(context, 300);
        lp.height = HnDimenUtil.dip2px(context, 400);
        dialogWindow.setAttributes(lp);
        // The request is sent only after the adapter exists, because the callback calls
        // notifyDataSetChanged on it.
        requestHistory(gameId);
    }
    //请求历史记录
    private void requestHistory(String gameid) {
        // Without a game id no request is made and the list stays empty.
        if(TextUtils.isEmpty(gameid)){
            return;
        }
        RequestParam param = RequestParam.builder(context);
        param.put("gameid",gameid);
        // The null first argument means there is no login-error callback, so a login-required
        // reply (code 10000) reaches neither hnSuccess nor hnErr.
        CommonUtil.request(context, "/app/1/getgamehistory", param, "历史记录",
                new HNResponseHandler<HnHisBean>(null, HnHisBean.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // model was filled by HNResponseHandler before this call; if the payload
                        // or the list view is missing, the list is left untouched.
                        if (model.getD() == null || mList == null) {
                            return;
                        }
                        mData.clear();
                        List<HnHisBean.DBean.HistoryBean> data =model.getD().getHistory();
                        if(data.size()>0){
                            // The flag is written on the response object before it is copied into
                            // mData, and setContent reads it to show the marker on the first row.
                            data.get(0).setIndex(1);
                            mList.setVisibility(View.VISIBLE);
                            mData.addAll(data);
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty history hides the list instead of showing an empty one.
                            mList.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (mList == null) {
                            return;
                        }
                        // Any error, whether network, parse or server-reported, only hides the
                        // list; the message is not displayed.
                        mList.setVisibility(View.GONE);
                    }
                });

    }

}
