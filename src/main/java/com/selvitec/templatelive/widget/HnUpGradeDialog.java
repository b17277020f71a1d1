/*
 * Reads the url and the update flag from the arguments set in newInstance, then builds one message
 * dialog whose texts and buttons depend on the flag. The update branch keeps both buttons and
 * opens the url with an ACTION_VIEW intent. The other branch hides cancel, and ok only dismisses.
 */
package com.selvitec.templatelive.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Version check result: with a newer version it offers to update, which opens the download url
 * (the system downloads and installs the package); otherwise it says the app is up to date.
 */
public class HnUpGradeDialog extends DialogFragment {

    /**
     * The values travel in the fragment arguments, so onCreateDialog can read them again if the
     * fragment is recreated.
     */
    public static HnUpGradeDialog newInstance(String downloadUrl, boolean isUpdate) {
        HnUpGradeDialog dialog = new HnUpGradeDialog();
        Bundle args = new Bundle();
        args.putString("url", downloadUrl);
        args.putBoolean("update", isUpdate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The url is final because the ok listener below reads it.
        final String url = getArguments().getString("url");
        boolean isUpdate = getArguments().getBoolean("update");
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.widget_dialog_message, null);
        TextView message = (TextView) view.findViewById(R.id.tv_dialog_message);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        // Cancel always dismisses; in the up-to-date branch it is hidden anyway.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // isUpdate reads as false when the argument is missing.
        if (isUpdate) {
            message.setText(R.string.widget_upgrade_new);
            ok.setText(R.string.widget_upgrade_now);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url goes to whichever app handles ACTION_VIEW for it, and the dialog is
                    // then dismissed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    dismiss();
                }
            });
        } else {
            message.setText(R.string.widget_upgrade_latest);
            cancel.setVisibility(View.GONE);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        dialog.setContentView(view);
        return dialog;
    }
}
