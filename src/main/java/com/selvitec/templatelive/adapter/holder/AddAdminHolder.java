package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: a user was made an admin (layout item_anchor_room_notify).
 */
public class AddAdminHolder {

    public TextView mMsg;

    public AddAdminHolder(View view) {
        // A layout without room_notify_msg leaves mMsg null; the cast does not fail on null.
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
