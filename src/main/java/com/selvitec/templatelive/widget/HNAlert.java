package com.selvitec.templatelive.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Stands in for the missing alert dialog: a message and an OK button that closes it.
 */
public class HNAlert extends Dialog {

    private TextView mMsgTv;

    public HNAlert(Context context) {
        // HNDialogStyle is shared with HNDialog, so alert and confirm windows get the same window
        // look.
        super(context, R.style.HNDialogStyle);
        setContentView(R.layout.hn_alert_dialog);
        mMsgTv = (TextView) findViewById(R.id.hn_alert_msg);
        // OK only closes the dialog; there is no hook for running code on it.
        findViewById(R.id.hn_alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMsg(String msg) {
        mMsgTv.setText(msg);
    }
}
