package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: a user liked the anchor (layout item_anchor_room_notify).
 */
public class PriseHolder {

    public TextView mMsg;

    public PriseHolder(View view) {
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
