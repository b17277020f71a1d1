package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Room chat row: the anchor stepped away (layout item_anchor_room_notify).
 */
public class TempLeaveHolder {

    public TextView mMsg;

    public TempLeaveHolder(View view) {
        // A view without room_notify_msg leaves mMsg null.
        mMsg = (TextView) view.findViewById(R.id.room_notify_msg);
    }
}
