package com.selvitec.templatelive.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Stands in for the missing loading dialog: a spinner and a message; back cancels it.
 */
public class HNLoadingDialog extends Dialog {

    private TextView mMsgTv;

    public HNLoadingDialog(Context context) {
        super(context, R.style.HNLoadingDialogStyle);
        setContentView(R.layout.hn_loading_dialog);
        // Touches outside do not close it; back still cancels because setCancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
        mMsgTv = (TextView) findViewById(R.id.hn_loading_msg);
    }

    /** Sets the message text. */
    public void setTag(String msg) {
        mMsgTv.setText(msg);
    }
}
