package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: a user became the anchor's guard (layout item_anchor_room_notify).
 */
public class GuardHolder {

    public TextView mMsg;

    public GuardHolder(View view) {
        // The view must hold room_notify_msg, or mMsg is left null.
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
