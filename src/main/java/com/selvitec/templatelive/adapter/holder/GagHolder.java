package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: a user was muted (layout item_anchor_room_notify).
 */
public class GagHolder {

    public TextView mMsg;

    public GagHolder(View view) {
        // Without room_notify_msg in the view, mMsg stays null.
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
