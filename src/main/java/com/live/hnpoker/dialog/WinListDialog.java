/*
 * Shows a fixed-size dialog listing the winners of one game round, each row with an avatar, a
 * nickname and a payout. As in the history dialog, creation binds an adapter over mData, sizes the
 * window and sends one request. The success callback refills mData and refreshes the adapter,
 * while an empty or failed reply hides the list. The round sent to the server depends on type:
 * type 1 uses the given version, and any other type asks for the previous one.
 */
package com.live.hnpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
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
import com.live.hnpoker.bean.HnWinListBean;
import com.live.hnpoker.http.CommonUtil;
import com.live.hnpoker.http.HNResponseHandler;
import com.live.hnpoker.http.RequestParam;
import com.live.hnpoker.utils.HnDimenUtil;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class WinListDialog extends Dialog {

    private Context context;
    private ListView mList;
    private ImageView mIvBack;
    private String gameid,version;
    private CommonAdapter adapter;
    private int type;

    /**
     * Shared by reference with the adapter; it is cleared and refilled in the success callback.
     */
    private List<HnWinListBean.DBean> mData = new ArrayList<HnWinListBean.DBean>();

    public WinListDialog(Context context, String gameid, String version, int type) {
        super(context, R.style.room_dialog_style);
        this.context = context;
        this.gameid = gameid;
        this.version = version;
        // type selects which version is requested; see requestWinList.
        this.type = type;
    }

    public static WinListDialog newInstance(Context context, String gameid, String version, int type) {
        return new WinListDialog(context, gameid, version,type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.history_win_dialog, null);
        setContentView(view);
        mList = (ListView) findViewById(R.id.mList);
        mIvBack = (ImageView) findViewById(R.id.mIvBack);

        mList.setAdapter(adapter =
                new CommonAdapter<HnWinListBean.DBean>(R.layout.item_win_list, mData, context) {
                    @Override
                    public void setContent(ViewHolder vh, HnWinListBean.DBean item) {
                        FrescoImageView mIvIco= (FrescoImageView) vh.getViews(R.id.mIvIco);
                        // The avatar field is a relative path, appended to a fixed image host
                        // prefix before it is parsed as a URI.
                        mIvIco.setImageURI(Uri.parse("http://img.example/upload/"+item.getAvatar()));
                        vh.setTextViewText(R.id.mTvContent,item.getNick());
                        // total_repay is shown as text without formatting.
                        vh.setTextViewText(R.id.mTvCoin,item.getTotal_repay());
                    }
                });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WinListDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The 300 x 360 dp size is converted to pixels with the display density.
        lp.width = HnDimenUtil.dip2px(context, 300);
        lp.height = HnDimenUtil.dip2px(context, 360);
        dialogWindow.setAttributes(lp);
        // Values captured in the constructor are passed here, and the adapter already exists, so
        // the callback can notify it.
        requestWinList(gameid,version,type);
    }

    /**
     * 中奖列表
     */
    private void requestWinList(String gameid, String version,int type){
        // Both values are required; if either is empty, nothing is sent and the list stays empty.
        if(TextUtils.isEmpty(version)||TextUtils.isEmpty(gameid)){
            return;
        }
        RequestParam param = RequestParam.builder(context);
        param.put("gameid",gameid);
        try {
            // Example: version "5" is sent as "5" for type 1 and as "4" for any other type; "0"
            // with another type stays "0" because the decrement is clamped at zero.
            if(type==1){
                param.put("version",version);
            }else{
                param.put("version",((Integer.valueOf(version)-1)<0?0:(Integer.valueOf(version)-1))+"");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            param.put("version",version);
        }
        // No login-error callback is passed, so a code 10000 reply leaves the list as it was.
        CommonUtil.request(context, "/app/1/getgamewinner", param, "中奖列表",
                new HNResponseHandler<HnWinListBean>(null, HnWinListBean.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (model.getD() == null || mList == null) {
                            return;
                        }
                        mData.clear();
                        // Here the payload itself is the winner list, whereas the history reply
                        // wraps its list in a field.
                        if(model.getD().size()>0){
                            mList.setVisibility(View.VISIBLE);
                            mData.addAll(model.getD());
                            adapter.notifyDataSetChanged();
                        }else{
                            mList.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (mList == null) {
                            return;
                        }
                        // Errors only hide the list; nothing is shown to the user.
                        mList.setVisibility(View.GONE);
                    }
                });
    }
}
