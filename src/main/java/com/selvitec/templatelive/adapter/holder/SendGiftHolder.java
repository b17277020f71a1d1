package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.ReceivedSockedBean;

/**
 * Room chat row of a gift sent to the anchor (layout item_anchor_room_sendgift). Keeps the row's
 * message so a tap on the row can open the sender's card.
 */
public class SendGiftHolder {

    public TextView mLevel;
    public TextView mContent;
    /**
     * Null until setData runs; a tap handler must expect null before the first bind.
     */
    private ReceivedSockedBean data;

    public SendGiftHolder(View view) {
        // room_gift_level and room_gift_content are shared with RewardGiftHolder's layout.
        mLevel = (TextView) view.findViewById(R.id.room_gift_level);
        mContent = (TextView) view.findViewById(R.id.room_gift_content);
    }

    public ReceivedSockedBean getData() {
        return data;
    }

    public void setData(ReceivedSockedBean data) {
        this.data = data;
    }
}
