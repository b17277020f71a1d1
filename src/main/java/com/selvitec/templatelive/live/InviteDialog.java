/*
 * Dialog fragment whose three strings travel through its arguments bundle. newInstance stores
 * them, onCreate reads them back, and onCreateDialog shows the nick and title and wires the two
 * buttons. Keeping them in the arguments lets the values come back when the system re-creates the
 * fragment.
 */
package com.selvitec.templatelive.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.InviteVfriendActivity;

/**
 * The anchor's invite prompt in a private live: shows the anchor and the live's title; "invite"
 * opens the list of the anchor's followings and fans (InviteVfriendActivity, extra "id" = uid)
 * to pick whom to invite.
 */
public class InviteDialog extends AppCompatDialogFragment {

    private String mUid;
    private String mNick;
    private String mTitle;

    /**
     * Factory to use instead of the constructor. The keys "uid", "nick" and "title" must match
     * those read in onCreate.
     */
    public static InviteDialog newInstance(String uid, String nick, String title) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("nick", nick);
        args.putString("title", title);
        InviteDialog dialog = new InviteDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields stay null and both texts show empty.
        if (arguments != null) {
            mUid = arguments.getString("uid");
            mNick = arguments.getString("nick");
            mTitle = arguments.getString("title");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_invite, null);
        TextView nick = (TextView) view.findViewById(R.id.invite_dialog_nick);
        TextView title = (TextView) view.findViewById(R.id.invite_dialog_live_title);
        nick.setText(mNick);
        title.setText(mTitle);
        view.findViewById(R.id.invite_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteVfriendActivity.class);
                // The uid is passed under the key "id", not "uid".
                intent.putExtra("id", mUid);
                startActivity(intent);
                // Dismisses after starting the activity, so the prompt is already gone when the
                // user comes back.
                dismiss();
            }
        });
        view.findViewById(R.id.invite_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The Dialog is built here, rather than left to the fragment's default, so the custom
        // style and inflated layout apply. Tapping outside cancels it, and the window is centred.
        Dialog dialog = new Dialog(getActivity(), R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }
}
