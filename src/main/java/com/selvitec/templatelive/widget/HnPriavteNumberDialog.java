/*
 * Builds a dialog without a title from the shared message layout and fills it with a fixed notice.
 * Its only remaining button, ok, dismisses the fragment.
 */
package com.selvitec.templatelive.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Shown when a bound user asks to withdraw: withdrawals are made through the official WeChat
 * account, which this dialog tells the user.
 */
public class HnPriavteNumberDialog extends DialogFragment {

    public static HnPriavteNumberDialog newInstance() {
        return new HnPriavteNumberDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The title feature must be turned off before setContentView, which runs at the end of
        // this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.widget_dialog_message, null);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(R.string.widget_private_number);
        // A notice needs only one button, so the cancel button of the shared layout is hidden.
        view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.tv_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
}
