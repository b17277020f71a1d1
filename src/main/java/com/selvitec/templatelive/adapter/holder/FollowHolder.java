package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: a user followed the anchor (layout item_anchor_room_notify).
 */
public class FollowHolder {

    public TextView mMsg;

    public FollowHolder(View view) {
        // The view must hold room_notify_msg; otherwise mMsg is null and setText throws.
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
