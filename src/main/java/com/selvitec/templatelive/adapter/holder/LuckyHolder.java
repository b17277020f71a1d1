package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.ReceivedSockedBean;

/**
 * Room chat row of a red packet sent in the room (layout item_anchor_room_lucky): the sender's
 * level and nick and the packet to tap. Keeps the row's message so a tap can grab the packet.
 */
public class LuckyHolder {

    public TextView mLv;
    public TextView mNick;
    public View mLucky;
    /**
     * Null until setData is called; a tap handled before binding sees null.
     */
    private ReceivedSockedBean data;

    public LuckyHolder(View view) {
        mLv = (TextView) view.findViewById(R.id.room_lucky_level);
        mNick = (TextView) view.findViewById(R.id.room_lucky_nick);
        // Kept as a plain View, so any view type can serve as the packet to tap.
        mLucky = view.findViewById(R.id.room_lucky_img);
    }

    public ReceivedSockedBean getData() {
        return data;
    }

    public void setData(ReceivedSockedBean data) {
        // If the holder is bound to another row, this must be called again or getData returns the
        // earlier message.
        this.data = data;
    }
}
