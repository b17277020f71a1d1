/*
 * Shows a confirmation dialog for leaving a live room and acts on the choice. Cancel dismisses the
 * dialog. OK dismisses it and then branches on the role flag: for "anchor" it calls the stop-live
 * endpoint and moves to StopLiveActivity; for anything else it finishes the host activity. The
 * host and the flag come only through the two-argument constructor, not through fragment
 * arguments. onStart sizes the window after it exists.
 */
package com.selvitec.templatelive.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.StopLiveActivity;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.StopLive;
import com.selvitec.templatelive.bean.model.StopLiveModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

@SuppressLint("ValidFragment")
public class HnExitDialogView extends DialogFragment {
    @Bind(R.id.px_dialog_title)
    TextView mPxDialogTitle;
    @Bind(R.id.divider)
    View mDivider;
    @Bind(R.id.px_dialog_cancel)
    TextView mPxDialogCancel;
    @Bind(R.id.px_dialog_btn_divider)
    View mPxDialogBtnDivider;
    @Bind(R.id.px_dialog_ok)
    TextView mPxDialogOk;
    @Bind(R.id.dialog_btn_container)
    RelativeLayout mDialogBtnContainer;

    /**
     * Set in onCreateView from getShowsDialog(); both buttons do nothing unless it is true.
     */
    private boolean mShowsDialog;

    private String TAG = "HnExitDialogView";
    /**
     * Null whenever the fragment was built with the empty constructor, which is why each use below
     * checks it first.
     */
    BaseActivity mActivity;
    private StopLive mStopLive;
    private String mFlag;


    /**
     * The framework needs a public no-argument constructor to re-create the fragment; that path
     * leaves mActivity and mFlag null.
     */
    public HnExitDialogView() {

    }

    public HnExitDialogView(BaseActivity activity, String flag) {
        super();
        this.mActivity = activity;
        this.mFlag = flag;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar; it must happen here, before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_live_dialog, container);
        ButterKnife.bind(this, view);
        mShowsDialog = getShowsDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog takes three quarters of the screen width, truncated by the cast: for
            // example, 1080 px gives 810 px. The height wraps its content.
            int width = (int) (dm.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.px_dialog_cancel, R.id.px_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.px_dialog_cancel:
                if (mShowsDialog) {
                    dismiss();
                }
                break;
            case R.id.px_dialog_ok:
                if (mShowsDialog) {
                    dismiss();

                    // The string literal comes first, so a null mFlag, as after recreation
                    // through the empty constructor, takes the viewer path instead of throwing.
                    if ("anchor".equals(mFlag)) {//是主播
                        //主播退出直播间
                        requestStopLive();
                    } else {//是观众
                        //观众退出直播
                        if (mActivity != null) {
                            // Viewer path: no request is made, and closing the host activity
                            // leaves the room.
                            mActivity.finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Posts the stop request for the current host. On success and on error alike it opens
     * StopLiveActivity and finishes the host. Only success attaches the response data. With no
     * host, nothing is sent.
     */
    private void requestStopLive() {
        if (mActivity != null) {
            RequestParam params = RequestParam.builder(mActivity);
            CommonUtil.request(mActivity, "/app/1/stopLive", params, TAG, new HNResponseHandler<StopLiveModel>(mActivity, StopLiveModel.class) {
                @Override
                public void hnErr(int statusCode, String error) {
                    // A failed stop still takes the broadcaster out: it shows a toast, then opens
                    // StopLiveActivity without the "stoplive" extra.
                    HNUtil.log(TAG, "退出直播失败,请重试！" + error + "  错误状态码：" + statusCode);
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_exit_error));
                    //退出直播
                    if (mActivity != null) {
                        Intent intent = new Intent(HnUiUtils.getContext(), StopLiveActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                }

                @Override
                public void hnSuccess(String response) {
                    try {
                        HNUtil.log(TAG, "退出直播成功");
                        // model is the handler's parsed StopLiveModel; its payload goes to
                        // StopLiveActivity under the key "stoplive".
                        mStopLive = model.getD();
                        //退出直播
                        if (mActivity != null) {
                            Intent intent = new Intent(HnUiUtils.getContext(), StopLiveActivity.class);
                            intent.putExtra("stoplive", mStopLive);
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }
                    } catch (Exception e) {
                        // Any exception here is only printed, so the host activity stays open
                        // after the dialog has closed.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
