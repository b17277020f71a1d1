/*
 * Shows a modal loading dialog with a message. newInstance stores the message in the fragment
 * arguments, falling back to a default loading text when it is null or empty. onCreate reads it
 * back, and onCreateDialog builds a centered, styled Dialog whose outside touches do not close it.
 */
package com.selvitec.templatelive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvitec.templatelive.R;

public class HnProgressDialog extends DialogFragment {

    private Activity mActivity;
    private String mPbMsg;

    /**
     * Use this instead of the constructor, because onCreate reads getArguments(), which is null
     * without it.
     */
    public static HnProgressDialog newInstance(String msg) {
        Bundle args = new Bundle();
        HnProgressDialog progressDialog = new HnProgressDialog();
        msg = TextUtils.isEmpty(msg) ? "加载中..." : msg;
        args.putString("msg", msg);
        progressDialog.setArguments(args);
        return progressDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is captured here because onCreateDialog, which runs later, needs it as the
        // Context for the Dialog and the inflation.
        mActivity = getActivity();
        mPbMsg = getArguments().getString("msg", "加载中...");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mActivity, R.style.ProgressDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mActivity, R.layout.progress_dialog, null);
        ButterKnife.bind(this, view);
        // With newInstance the message is never empty, so this branch runs; the check only matters
        // if the arguments were set some other way.
        if (!TextUtils.isEmpty(mPbMsg)) {
            TextView tvMsg = ButterKnife.findById(view, R.id.id_tv_loading_msg);
            tvMsg.setText(mPbMsg);
        }
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
