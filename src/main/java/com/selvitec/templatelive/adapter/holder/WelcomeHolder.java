package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: a user came into the room (layout item_anchor_room_notify).
 */
public class WelcomeHolder {

    public TextView mMsg;

    public WelcomeHolder(View view) {
        // mMsg is null when the view lacks room_notify_msg.
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
