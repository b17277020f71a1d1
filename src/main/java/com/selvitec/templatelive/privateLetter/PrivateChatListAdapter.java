/*
 * ListView adapter with two view types. getItemViewType maps each bean's type string to owner or
 * user. getView inflates the matching layout once and keeps its views in a ViewHolder, then fills
 * in the time, avatar and message, and the gift box only for gift rows. The list passed in is kept
 * by reference.
 */
package com.selvitec.templatelive.privateLetter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.PrivateChatBean;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.ArrayList;

/**
 * Rows of a private chat. My rows ("ownermsg", "ownergift") stand on the right, the other
 * user's ("usermsg", "usergift") on the left; a gift row also shows the gift and its price.
 */
public class PrivateChatListAdapter extends BaseAdapter {

    /**
     * These values must stay within 0 to getViewTypeCount() - 1, as ListView requires of view
     * types.
     */
    private static final int TYPE_USER = 0, TYPE_OWNER = 1;

    private final Context context;
    private final ArrayList<PrivateChatBean> dataList;

    public PrivateChatListAdapter(Context context, ArrayList<PrivateChatBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        String type = dataList.get(position).type;
        // Any other type string, null or unknown, falls back to the user side. For example,
        // "ownergift" gives 1 and "usergift" gives 0.
        return "ownermsg".equals(type) || "ownergift".equals(type) ? TYPE_OWNER : TYPE_USER;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, the ListView recycles owner rows only into owner rows and user rows only
        // into user rows, so a reused view already has the right layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen only at inflation, because a recycled view already matches this
            // position's type and its holder can be reused as is.
            int layout = getItemViewType(position) == TYPE_OWNER ? R.layout.item_privatechat_owner : R.layout.item_privatechat_user;
            convertView = View.inflate(context, layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrivateChatBean bean = dataList.get(position);
        holder.mTime.setText(bean.time);
        holder.mAvatar.setImageURI(Uri.parse("http://media.example/upload/" + bean.avatar));
        holder.mMessage.setText(bean.message);
        // Recycled rows keep their last state, so the gift box is set to visible or gone on every
        // bind and never left as it was.
        if ("ownergift".equals(bean.type) || "usergift".equals(bean.type)) {
            holder.mGift.setVisibility(View.VISIBLE);
            holder.mGiftIcon.setImageURI(Uri.parse("http://cdn.example/upload/" + bean.giftIcon));
            holder.mGiftConsume.setText(bean.giftConsume);
        } else {
            holder.mGift.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView mTime;
        FrescoImageView mAvatar;
        TextView mMessage;
        View mGift;
        FrescoImageView mGiftIcon;
        TextView mGiftConsume;

        ViewHolder(View view) {
            mTime = (TextView) view.findViewById(R.id.privatechat_time);
            mAvatar = (FrescoImageView) view.findViewById(R.id.privatechat_avatar);
            mMessage = (TextView) view.findViewById(R.id.privatechat_message);
            mGift = view.findViewById(R.id.privatechat_gift);
            mGiftIcon = (FrescoImageView) view.findViewById(R.id.privatechat_gift_icon);
            mGiftConsume = (TextView) view.findViewById(R.id.privatechat_gift_consume);
        }
    }
}
