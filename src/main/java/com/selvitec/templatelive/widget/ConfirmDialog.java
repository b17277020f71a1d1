/*
 * newInstance stores the id in the fragment arguments. onCreateDialog builds a dialog without a
 * title bar from the shared message layout, where cancel only dismisses and OK calls confirm. On
 * success the listener runs and the dialog closes. On error a toast shows the message and the
 * dialog stays open, so OK can be pressed again.
 */
package com.selvitec.templatelive.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.config.HnUrl;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;

/**
 * Asks the winner to confirm that a prize arrived. On OK it tells the server
 * (HnUrl.CHANGE_WIN_STATUS with shop_winning_id) and, once the server agrees, calls the listener
 * and closes; a refusal shows the server's message.
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * May be null; then a success only closes the dialog.
     */
    private ConfirmReceiptListener mListener;

    public static ConfirmDialog newInstance(String id) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        // Stored under "id" and read back in confirm() as shop_winning_id.
        args.putString("id", id);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmReceiptListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.widget_dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(R.string.widget_confirm_receipt);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        ok.setText(R.string.widget_confirm_receipt_ok);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    private void confirm() {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("shop_winning_id", getArguments().getString("id"));
        // The hosting activity becomes the error callback only if it implements
        // OnRequestErrCallBack; otherwise null is passed.
        OnRequestErrCallBack errCallBack = getActivity() instanceof OnRequestErrCallBack
                ? (OnRequestErrCallBack) getActivity() : null;
        CommonUtil.request(getActivity(), HnUrl.CHANGE_WIN_STATUS, param, "确认收货",
                new HNResponseHandler<BaseResponseModel>(errCallBack, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String result) {
                        if (mListener != null) {
                            mListener.onConfirm();
                        }
                        // The response may arrive after the activity has saved its state, where
                        // plain dismiss() would throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void hnErr(int errType, String errMsg) {
                        // The dialog is not closed here.
                        HnToast.showToastShort(errMsg);
                    }
                });
    }

    public interface ConfirmReceiptListener {
        void onConfirm();
    }
}
