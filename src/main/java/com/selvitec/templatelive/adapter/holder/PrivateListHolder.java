package com.selvitec.templatelive.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.PrivateLetterList;
import com.selvitec.templatelive.widget.FrescoImageView;

/**
 * Row of the private letter list (layout item_privateletter): the other user's avatar, nick,
 * level and sex, the last message, its time and the unread count. Keeps the row's conversation
 * so a tap can open it.
 */
public class PrivateListHolder {

    public FrescoImageView mUserHeader;
    public TextView mUserNick;
    public TextView mUserLevel;
    public ImageView mUserSex;
    public TextView mUserTime;
    public TextView mUserLastContent;
    public TextView mNewMessageNotify;
    /**
     * The bound conversation; null until setBean is called.
     */
    private PrivateLetterList.ItemsBean bean;

    public PrivateListHolder(View view) {
        // Every ID here must exist in the row layout; a missing one leaves its field null, and a
        // wrong view type throws ClassCastException.
        mUserHeader = (FrescoImageView) view.findViewById(R.id.privateletter_header);
        mUserNick = (TextView) view.findViewById(R.id.privateletter_nick);
        mUserLevel = (TextView) view.findViewById(R.id.privateletter_level);
        mUserSex = (ImageView) view.findViewById(R.id.privateletter_sex);
        mUserTime = (TextView) view.findViewById(R.id.privateletter_time);
        mUserLastContent = (TextView) view.findViewById(R.id.privateletter_content);
        mNewMessageNotify = (TextView) view.findViewById(R.id.privateletter_unread);
    }

    public PrivateLetterList.ItemsBean getBean() {
        return bean;
    }

    public void setBean(PrivateLetterList.ItemsBean bean) {
        // If the holder is bound to another row, setBean must run again, or a tap opens the
        // earlier row's conversation.
        this.bean = bean;
    }
}
