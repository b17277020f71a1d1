/*
 * Feeds a live-room chat list from five parallel lists that share one index: message text, nick,
 * level, a socket bean and a type string. getItemViewType maps the type string to one of five row
 * kinds. getView inflates or reuses the matching layout through a holder kept in the view's tag,
 * then fills it from every list at the same position. getCount uses only the size of msg, so the
 * other lists must be at least as long. Tapping a lucky-money row posts a LuckyMoneyEvent on the
 * default EventBus.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.holder.GuardHolder;
import com.selvitec.templatelive.adapter.holder.LuckyHolder;
import com.selvitec.templatelive.adapter.holder.MessageHolder;
import com.selvitec.templatelive.adapter.holder.NotifyHolder;
import com.selvitec.templatelive.adapter.holder.SendGiftHolder;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.eventbus.LuckyMoneyEvent;
import com.selvitec.templatelive.utils.HNUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BackRoomMessageAdapter extends BaseAdapter {


    private String TAG = "AnchorRoomMessageAdapter";

    /**
     * Read at every position in getView, even for rows that are not lucky-money rows, so it needs
     * an entry at each index.
     */
    private final ArrayList<ReceivedSockedBean> luckyMoney;

    private final ArrayList<String> userNickList;

    private final ArrayList<String> msg;
    private final ArrayList<String> userLvList;
    private final Context context;
    private final ArrayList<String> typeList;
    /**
     * Must equal the number of distinct values getItemViewType returns (0 to 4), because the list
     * uses it to size its recycling pools per view type.
     */
    private static final int TYPE_COUNT = 5;
    private static final int NOTIFY_TYPE = 0;
    private static final int MSG_TYPE = 1;
    private static final int SENDGIFT_TYPE = 2;
    private static final int LUCKY_TYPE = 3;
    private static final int GUARD_TYPE = 4;
    private int mIntLv;

    /**
     * Keeps the caller's list references rather than copies, so the caller's later changes show up
     * on the next data-change notification.
     */
    public BackRoomMessageAdapter(Context context, ArrayList<String> msg, ArrayList<ReceivedSockedBean> luckymoney, ArrayList<String> userNickList, ArrayList<String> userLvList, ArrayList<String> typeList) {
        this.context = context;
        this.msg = msg;
        this.luckyMoney = luckymoney;
        this.userNickList = userNickList;
        this.userLvList = userLvList;
        this.typeList = typeList;


    }


    @Override
    public int getItemViewType(int position) {
        // Compares the raw type string exactly; for example "sendgift" gives SENDGIFT_TYPE, which
        // is 2.
        String type = typeList.get(position);
        if (type.equals("notice")) {
            return NOTIFY_TYPE;
        } else if (type.equals("sendpubmsg")) {
            return MSG_TYPE;
        } else if (type.equals("sendgift")) {
            return SENDGIFT_TYPE;
        } else if (type.equals("luckymoney")) {
            return LUCKY_TYPE;
        } else if (type.equals("guard")) {
            return GUARD_TYPE;
        }
        // Any other type string falls through to -1, which none of the switch cases in getView
        // handle.
        return -1;
    }

    @Override
    public int getViewTypeCount() {

        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // Row count comes from msg alone: 0 when it is null or empty, otherwise its size.
        return msg != null && msg.size() > 0 ? msg.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return msg != null && msg.size() > 0 ? msg.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        NotifyHolder notifyholder = null;
        MessageHolder msgholder = null;
        SendGiftHolder sendgiftholder = null;
        LuckyHolder luckyholder = null;
        GuardHolder guardholder = null;

        // A fresh row inflates the layout for its type and stores the new holder in the view's tag
        // so a later reuse can get it back without more lookups.
        if (convertView == null) {
            switch (itemViewType) {
                case NOTIFY_TYPE:

                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    notifyholder = new NotifyHolder(convertView);
                    convertView.setTag(notifyholder);
                    break;
                case MSG_TYPE:
                    convertView = View.inflate(context, R.layout.item_anchor_room_message, null);
                    msgholder = new MessageHolder(convertView);
                    convertView.setTag(msgholder);
                    break;
                case SENDGIFT_TYPE:
                    convertView = View.inflate(context, R.layout.item_anchor_room_sendgift, null);
                    sendgiftholder = new SendGiftHolder(convertView);
                    convertView.setTag(sendgiftholder);
                    break;
                case LUCKY_TYPE:
                    convertView = View.inflate(context, R.layout.item_anchor_room_lucky, null);
                    luckyholder = new LuckyHolder(convertView);
                    convertView.setTag(luckyholder);
                    break;
                case GUARD_TYPE:
                    // Guard rows reuse the notify layout but wrap it in a GuardHolder.
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    guardholder = new GuardHolder(convertView);
                    convertView.setTag(guardholder);
                    break;
            }
        } else {
            // The list only hands back a convertView that was built for the same view type, so the
            // holder in its tag matches the cast for this type.
            switch (itemViewType) {
                case NOTIFY_TYPE:
                    notifyholder = (NotifyHolder) convertView.getTag();
                    break;
                case MSG_TYPE:
                    msgholder = (MessageHolder) convertView.getTag();
                    break;
                case SENDGIFT_TYPE:
                    sendgiftholder = (SendGiftHolder) convertView.getTag();
                    break;
                case LUCKY_TYPE:
                    luckyholder = (LuckyHolder) convertView.getTag();
                    break;
                case GUARD_TYPE:
                    guardholder = (GuardHolder) convertView.getTag();
                    break;
            }
        }


        // All four lists are read at this position before the type is checked.
        String userMsg = msg.get(position);
        String userNick = userNickList.get(position);
        String userLv = userLvList.get(position);
        final ReceivedSockedBean lucky = luckyMoney.get(position);
        HNUtil.log(TAG, "getView中userMsg每条数据为：" + userMsg);
        switch (itemViewType) {
            case NOTIFY_TYPE:
                HNUtil.log(TAG, "通知类型");
                notifyholder.mMsg.setText(userMsg);
                // The colour is set again on every bind so that each notice row shows it.
                notifyholder.mMsg.setTextColor(Color.parseColor("#00e676"));

                break;
            case MSG_TYPE:
                msgholder.mLevel.setText(userLv);
                // Message rows show the nick and text joined by a full-width colon, for example
                // nick "A" and text "hi" give "A： hi".
                msgholder.mContent.setText(userNick + "： " + userMsg);
                break;
            case SENDGIFT_TYPE:
                sendgiftholder.mLevel.setText(userLv);
                sendgiftholder.mContent.setText(userNick + "： " + userMsg);
                break;
            case LUCKY_TYPE:
                HNUtil.log(TAG, "红包类型");
                // Lucky-money rows take the level and nick from the sender object inside the
                // bean's data, not from the parallel lists.
                String v = lucky.getData().getFuser().getRichlvl();
                luckyholder.mLv.setText(v);
                luckyholder.mNick.setText(lucky.getData().getFuser().getNick());
                // A new listener is set on each bind, so a recycled row posts the bean for its
                // current position, which is captured through the final local.
                luckyholder.mLucky.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new LuckyMoneyEvent(lucky));
                    }
                });
                break;
            case GUARD_TYPE:
                HNUtil.log(TAG, "user为空");
                // Guard rows show only the message text, in their own fixed colour.
                guardholder.mMsg.setText(userMsg);
                guardholder.mMsg.setTextColor(Color.parseColor("#985abb"));
                break;

        }


        return convertView;
    }
}
