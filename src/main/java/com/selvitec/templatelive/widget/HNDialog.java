package com.selvitec.templatelive.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Stands in for the missing confirm dialog: title, description, cancel and OK. Cancel closes it;
 * OK runs the listener given to addListener, then closes it.
 */
public class HNDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mDescriptionTv;
    private TextView mOkTv;
    private TextView mCancelTv;
    private View.OnClickListener mListener;

    public HNDialog(Context context) {
        super(context, R.style.HNDialogStyle);
        setContentView(R.layout.hn_confirm_dialog);
        mTitleTv = (TextView) findViewById(R.id.hn_dialog_title);
        mDescriptionTv = (TextView) findViewById(R.id.hn_dialog_description);
        mOkTv = (TextView) findViewById(R.id.hn_dialog_ok);
        mCancelTv = (TextView) findViewById(R.id.hn_dialog_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener runs before dismiss, so it sees the dialog still showing and can read its
        // views.
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK acts exactly like cancel.
                if (mListener != null) {
                    mListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * These are resolved colour ints (ARGB), not colour resource ids.
     */
    public HNDialog(Context context, int okTextColor, int cancelTextColor) {
        this(context);
        mOkTv.setTextColor(okTextColor);
        mCancelTv.setTextColor(cancelTextColor);
    }

    /** The title sits in the layout (the window has no title bar). */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setDescription(String description) {
        mDescriptionTv.setText(description);
    }

    public void setOKText(String text) {
        mOkTv.setText(text);
    }

    public void setCancelText(String text) {
        mCancelTv.setText(text);
    }

    /** Replaces the OK listener. */
    public void addListener(View.OnClickListener listener) {
        // Only one listener is held; a later call drops the earlier one, and null turns OK back
        // into a plain close.
        mListener = listener;
    }
}
