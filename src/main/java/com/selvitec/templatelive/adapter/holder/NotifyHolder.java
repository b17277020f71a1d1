package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row of a system notice (layout item_anchor_room_notify).
 */
public class NotifyHolder {

    public TextView mMsg;

    public NotifyHolder(View view) {
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
