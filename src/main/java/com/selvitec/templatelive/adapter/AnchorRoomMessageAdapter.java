/*
 * Turns live-room socket messages into chat-list rows, one row per ReceivedSockedBean in the list
 * the caller passes in. getItemViewType maps each message's type string to one of 15 integer view
 * types. getView inflates a layout and creates a matching holder, or reuses the holder stored in a
 * recycled view's tag, and then fills it. Chat, gift and reward rows show a padded wealth level
 * and a nick coloured apart from the text. The other notice-style rows all go through
 * inflateContent, which adds a shared prefix and colours it. The list is kept by reference, so
 * changes the caller makes show on the next refresh.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.holder.AddAdminHolder;
import com.selvitec.templatelive.adapter.holder.AudienceLeaveHolder;
import com.selvitec.templatelive.adapter.holder.BackToRoomHolder;
import com.selvitec.templatelive.adapter.holder.FollowHolder;
import com.selvitec.templatelive.adapter.holder.GagHolder;
import com.selvitec.templatelive.adapter.holder.GuardHolder;
import com.selvitec.templatelive.adapter.holder.KlickHolder;
import com.selvitec.templatelive.adapter.holder.LuckyHolder;
import com.selvitec.templatelive.adapter.holder.MessageHolder;
import com.selvitec.templatelive.adapter.holder.NotifyHolder;
import com.selvitec.templatelive.adapter.holder.PriseHolder;
import com.selvitec.templatelive.adapter.holder.RewardGiftHolder;
import com.selvitec.templatelive.adapter.holder.SendGiftHolder;
import com.selvitec.templatelive.adapter.holder.TempLeaveHolder;
import com.selvitec.templatelive.adapter.holder.WelcomeHolder;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.ArrayList;

public class AnchorRoomMessageAdapter extends BaseAdapter {
    //房间消息类型
    private static final int NOTIFY_TYPE = 0, MSG_TYPE = 1, SENDGIFT_TYPE = 2, LUCKY_TYPE = 3, KLICK_TYPE = 4, GAG_TYPE = 5, GUARD_TYPE = 6, PRISE_TYPE = 7
            , ADDADMIN_TYPE = 8, WELCOME_TYPE = 9, FOLLOW_TYPE = 10, TEMPLEAVE_TYPE = 11, BACKROOM_TYPE = 12, LEAVE_ROOM = 13,DA_SHANG=14;
    /**
     * DA_SHANG is 14, so this is 15, the number of view-type constants from 0 to 14.
     */
    private static final int TYPE_COUNT = DA_SHANG + 1;
    /**
     * The caller's list itself, not a copy; every count, item and row lookup reads it directly.
     */
    private final ArrayList<ReceivedSockedBean> dataList;
    private String TAG = "AnchorRoomMessageAdapter";
    /**
     * Parsed wealth level shared by all rows. When a row's level string is null, the value parsed
     * for an earlier row decides whether "0" is prepended.
     */
    private int mIntLv;

    private final Context context;


    public AnchorRoomMessageAdapter(Context context, ArrayList<ReceivedSockedBean> user) {
        this.context = context;
        this.dataList = user;
    }

    @Override
    public int getItemViewType(int position) {
        ReceivedSockedBean user = dataList.get(position);
        String type = user.getType();
        if ("notice".equals(type)) {
            return NOTIFY_TYPE;
        } else if ("sendpubmsg".equals(type)) {
            return MSG_TYPE;
        } else if ("sendgift".equals(type)) {
            return SENDGIFT_TYPE;
        } else if ("sendluckmoney".equals(type)) {
            return LUCKY_TYPE;
        } else if ("addkick".equals(type)) {
            return KLICK_TYPE;
        } else if ("addmute".equals(type)) {
            return GAG_TYPE;
        } else if ("sendguard".equals(type)) {
            return GUARD_TYPE;
        } else if ("attitude".equals(type)) {
            return PRISE_TYPE;
        } else if ("addadmin".equals(type)) {
            return ADDADMIN_TYPE;
        } else if ("join".equals(type)) {
            return WELCOME_TYPE;
        } else if ("addfollow".equals(type)) {
            return FOLLOW_TYPE;
        } else if ("leaveanchor".equals(type)) {
            return TEMPLEAVE_TYPE;
        } else if ("anchortoenter".equals(type)) {
            return BACKROOM_TYPE;
        } else if ("leave".equals(type)) {
            return LEAVE_ROOM;
        }else if ("Exceptiona".equals(type)) {
            return DA_SHANG;
        } else {
            return -1;
        }
    }


    @Override
    public int getViewTypeCount() {
        return 15;
    }

    @Override
    public int getCount() {
        // A null or empty list both give 0 rows.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; a position outside a non-empty list still
        // fails in ArrayList.get.
        return dataList != null && dataList.size() > 0 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // After the first switch, only the holder variable for itemViewType is non-null; the
        // others stay null and are never touched.
        MessageHolder msgholder = null;
        NotifyHolder notifyholder = null;
        LuckyHolder luckyholder = null;
        SendGiftHolder sendGiftholder = null;
        RewardGiftHolder rewardGiftholder = null;
        KlickHolder klickholder = null;
        GagHolder gagholder = null;
        GuardHolder guardholder = null;
        PriseHolder priseholder = null;
        AddAdminHolder addAdminholder = null;
        WelcomeHolder welcomeholder = null;
        FollowHolder followholder = null;
        TempLeaveHolder templeaveholder = null;
        BackToRoomHolder backtoroomholder = null;
        AudienceLeaveHolder leaveholder = null;
        // No view to reuse: inflate one, build its holder and store the holder as the tag for
        // later reuse.
        if (convertView == null) {
            switch (itemViewType) {
                case NOTIFY_TYPE:  //Notice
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
                    sendGiftholder = new SendGiftHolder(convertView);
                    convertView.setTag(sendGiftholder);
                    break;
                // Reward rows reuse the gift layout but get a RewardGiftHolder. Because they have
                // their own view type, a recycled gift view is never cast to the wrong holder.
                case DA_SHANG:
                    convertView = View.inflate(context, R.layout.item_anchor_room_sendgift, null);
                    rewardGiftholder = new RewardGiftHolder(convertView);
                    convertView.setTag(rewardGiftholder);
                    break;
                case LUCKY_TYPE:
                    convertView = View.inflate(context, R.layout.item_anchor_room_lucky, null);
                    luckyholder = new LuckyHolder(convertView);
                    convertView.setTag(luckyholder);
                    break;
                case KLICK_TYPE:  //踢人  addkick
                    // Many types share the notify layout, yet each keeps a distinct view type so
                    // the tag always holds that type's own holder class.
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    klickholder = new KlickHolder(convertView);
                    convertView.setTag(klickholder);
                    break;
                case GAG_TYPE:  //禁言  addmute
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    gagholder = new GagHolder(convertView);
                    convertView.setTag(gagholder);
                    break;
                case GUARD_TYPE:  //房间守护  "sendguard"
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    guardholder = new GuardHolder(convertView);
                    convertView.setTag(guardholder);
                    break;
                case PRISE_TYPE:  //喜欢 Like
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    priseholder = new PriseHolder(convertView);
                    convertView.setTag(priseholder);
                    break;
                case ADDADMIN_TYPE:  //设为管理员
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    addAdminholder = new AddAdminHolder(convertView);
                    convertView.setTag(addAdminholder);
                    break;
                case WELCOME_TYPE:  //加入
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    welcomeholder = new WelcomeHolder(convertView);
                    convertView.setTag(welcomeholder);
                    break;
                case FOLLOW_TYPE: //关注
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    followholder = new FollowHolder(convertView);
                    convertView.setTag(followholder);
                    break;
                case TEMPLEAVE_TYPE:  //主播暂时离开LeaveAnchor
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    templeaveholder = new TempLeaveHolder(convertView);
                    convertView.setTag(templeaveholder);
                    break;
                case BACKROOM_TYPE:   //主播回来房间BackToRoom
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    backtoroomholder = new BackToRoomHolder(convertView);
                    convertView.setTag(backtoroomholder);
                    break;
                case LEAVE_ROOM:   //观众离开房间
                    convertView = View.inflate(context, R.layout.item_anchor_room_notify, null);
                    leaveholder = new AudienceLeaveHolder(convertView);
                    convertView.setTag(leaveholder);
                    break;
                default:
                    break;
            }
        } else {
            // Recycled view: the holder created earlier for this same type is taken back from the
            // tag.
            switch (itemViewType) {
                case NOTIFY_TYPE:
                    notifyholder = (NotifyHolder) convertView.getTag();
                    break;
                case MSG_TYPE:
                    msgholder = (MessageHolder) convertView.getTag();
                    break;
                case SENDGIFT_TYPE:
                    sendGiftholder = (SendGiftHolder) convertView.getTag();
                    break;
                case LUCKY_TYPE:
                    luckyholder = (LuckyHolder) convertView.getTag();
                    break;
                case KLICK_TYPE:  //踢人
                    klickholder = (KlickHolder) convertView.getTag();
                    break;
                case GAG_TYPE:  //禁言
                    gagholder = (GagHolder) convertView.getTag();
                    break;
                case GUARD_TYPE:
                    guardholder = (GuardHolder) convertView.getTag();
                    break;
                case PRISE_TYPE:  //喜欢
                    priseholder = (PriseHolder) convertView.getTag();
                    break;
                case ADDADMIN_TYPE:  //设为管理员
                    addAdminholder = (AddAdminHolder) convertView.getTag();
                    break;
                case WELCOME_TYPE:  //加入
                    welcomeholder = (WelcomeHolder) convertView.getTag();
                    break;
                case FOLLOW_TYPE: //关注
                    followholder = (FollowHolder) convertView.getTag();
                    break;
                case TEMPLEAVE_TYPE:  //主播暂时离开LeaveAnchor
                    templeaveholder = (TempLeaveHolder) convertView.getTag();
                    break;
                case BACKROOM_TYPE:   //主播回来房间BackToRoom
                    backtoroomholder = (BackToRoomHolder) convertView.getTag();
                    break;
                case LEAVE_ROOM:   //观众离开房间
                    leaveholder = (AudienceLeaveHolder) convertView.getTag();
                    break;
                case DA_SHANG:   //打赏
                    rewardGiftholder = (RewardGiftHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        //设置内容
        ReceivedSockedBean user = dataList.get(position);
        // Second pass: fill the holder that the first pass selected.
        switch (itemViewType) {
            case NOTIFY_TYPE:  //消息
                // Server notices are shown exactly as sent, behind the common prefix.
                inflateContent(notifyholder.mMsg, user.getNotice());
                break;
            case MSG_TYPE:  //消息 sendpubmsg
                if (user != null) {
                    try {
                        // The level and nick come from the sending user (fuser) nested inside
                        // data.
                        String userLv = user.getData().getFuser().getRichlvl();
                        String userNick = user.getData().getFuser().getNick();
                        // Nick followed by a full-width colon and a space. For example, "Ann"
                        // becomes "Ann： ", which is 5 characters long.
                        String nick = userNick + "： ";
                        msgholder.setData(user);
                        // A null level skips parsing, and mIntLv keeps its earlier value.
                        if (userLv != null) {
                            mIntLv = Integer.parseInt(userLv);
                        }
                        // Levels 1 to 9 gain a leading zero, so "5" shows as "05". "12" or "0" are
                        // shown unchanged.
                        if (mIntLv < 10 && mIntLv >= 1) {
                            msgholder.mLevel.setText("0" + userLv);
                        } else {
                            msgholder.mLevel.setText(userLv);
                        }
                        SpannableStringBuilder msgbuilder = new SpannableStringBuilder(nick + user.getData().getMsg());
                        ForegroundColorSpan klicknickSpan = new ForegroundColorSpan(Color.parseColor("#ff5468"));
                        ForegroundColorSpan klickcontentSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));

                        // For "Ann： " plus the message "hi", characters 0 to 5 get #ff5468 and
                        // characters 5 to 7 get #ffffff.
                        msgbuilder.setSpan(klicknickSpan, 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        msgbuilder.setSpan(klickcontentSpan, nick.length(), nick.length() + user.getData().getMsg().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        msgholder.mContent.setText(msgbuilder);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SENDGIFT_TYPE:  //礼物
                if (user != null) {
                    try {
                        String Lv = user.getData().getFuser().getRichlvl();
                        String nick = user.getData().getFuser().getNick();
                        String giftName = user.getData().getGift().getName();
                        String userNick = nick + "： ";
                        // Built from the localised "give anchor" text, the gift name, "X" and the
                        // count, for example ending in "RoseX3".
                        String conte = HnUiUtils.getString(R.string.live_give_anchor) + giftName + "X" + user.getData().getNum();
                        sendGiftholder.setData(user);
                        if (Lv != null) {
                            mIntLv = Integer.parseInt(Lv);
                        }
                        // Same zero-padding rule as chat rows: levels 1 to 9 become two digits.
                        if (mIntLv < 10 && mIntLv >= 1) {
                            sendGiftholder.mLevel.setText("0" + Lv);
                        } else {
                            sendGiftholder.mLevel.setText(Lv);
                        }
                        SpannableStringBuilder giftbuilder = new SpannableStringBuilder(userNick + conte);
                        ForegroundColorSpan klicknickSpan = new ForegroundColorSpan(Color.parseColor("#ff5468"));
                        ForegroundColorSpan klickcontentSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));

                        // The nick part, including the colon and space, is red and the gift
                        // sentence after it is white.
                        giftbuilder.setSpan(klicknickSpan, 0, userNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        giftbuilder.setSpan(klickcontentSpan, userNick.length(), userNick.length() + conte.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sendGiftholder.mContent.setText(giftbuilder);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case DA_SHANG:  //打赏
                // Unlike the other cases, this one also requires its holder to be non-null before
                // writing.
                if (user != null&&rewardGiftholder!=null) {
                    try {
                        String Lv = user.getData().getFuser().getRichlvl();
                        String nick = user.getData().getFuser().getNick();
                        // Reward messages take the gift name from getGname, whereas gift messages
                        // use getGift.
                        String giftName = user.getData().getGname().getName();
                        String userNick = nick + "： ";
                        // Uses the localised "reward anchor" text in place of the "give" text that
                        // gift rows use.
                        String conte = HnUiUtils.getString(R.string.live_reward_anchor) + giftName + "X" + user.getData().getNum();
                        rewardGiftholder.setData(user);
                        if (Lv != null) {
                            mIntLv = Integer.parseInt(Lv);
                        }
                        if (mIntLv < 10 && mIntLv >= 1) {
                            rewardGiftholder.mLevel.setText("0" + Lv);
                        } else {
                            rewardGiftholder.mLevel.setText(Lv);
                        }
                        SpannableStringBuilder giftbuilder = new SpannableStringBuilder(userNick + conte);
                        ForegroundColorSpan klicknickSpan = new ForegroundColorSpan(Color.parseColor("#ff5468"));
                        ForegroundColorSpan klickcontentSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));

                        giftbuilder.setSpan(klicknickSpan, 0, userNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        giftbuilder.setSpan(klickcontentSpan, userNick.length(), userNick.length() + conte.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rewardGiftholder.mContent.setText(giftbuilder);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case LUCKY_TYPE:  //红包
                // The red-packet level is shown raw, without the zero padding used by chat and
                // gift rows.
                luckyholder.mLv.setText(user.getData().getFuser().getRichlvl());
                luckyholder.mNick.setText(user.getData().getFuser().getNick());
                luckyholder.setData(user);
                break;
            case KLICK_TYPE:  //踢人
                // Kick, mute and admin rows name the target user (tuser), not the sender.
                inflateContent(klickholder.mMsg, user.getData().getTuser().getNick() + HnUiUtils.getString(R.string.live_kick_room));
                break;
            case GAG_TYPE:  //禁言
                inflateContent(gagholder.mMsg, user.getData().getTuser().getNick() + HnUiUtils.getString(R.string.live_not_speak));
                break;
            case GUARD_TYPE:  //守护
                // Guard, welcome and leave rows name the sending user (fuser) from the message
                // data.
                inflateContent(guardholder.mMsg, user.getData().getFuser().getNick() + HnUiUtils.getString(R.string.live_guard_anchor_succeed));
                break;
            case PRISE_TYPE:  //喜欢  Prise
                // Like rows read fuser from the top-level bean instead of from getData().
                inflateContent(priseholder.mMsg, user.getFuser().getNick() + HnUiUtils.getString(R.string.live_liked_anchor));
                break;
            case ADDADMIN_TYPE:  //设为管理员
                inflateContent(addAdminholder.mMsg, user.getData().getTuser().getNick() + HnUiUtils.getString(R.string.live_set_manager));
                break;
            case WELCOME_TYPE:  //加入
                // The nick sits between the localised welcome and "going" texts.
                inflateContent(welcomeholder.mMsg, HnUiUtils.getString(R.string.live_welcome) + user.getData().getFuser().getNick() + HnUiUtils.getString(R.string.live_going));
                break;
            case FOLLOW_TYPE: //关注
                // Follow, temporary-leave and back-to-room rows show the server's msg text
                // unchanged.
                inflateContent(followholder.mMsg, user.getData().getMsg());
                break;
            case TEMPLEAVE_TYPE:  //主播暂时离开LeaveAnchor
                inflateContent(templeaveholder.mMsg, user.getData().getMsg());
                break;
            case BACKROOM_TYPE:   //主播回来房间BackToRoom
                inflateContent(backtoroomholder.mMsg, user.getData().getMsg());
                break;
            case LEAVE_ROOM:   //观众离开房间
                inflateContent(leaveholder.mMsg, user.getData().getFuser().getNick() + HnUiUtils.getString(R.string.live_leave));
                break;
            default:
                break;
        }

        // For an unmatched type, no layout is inflated, so a null convertView is returned as is.
        return convertView;
    }

    /**
     * 在系统提示前缀后显示通知内容并着色
     *
     * @param textView 显示内容的控件
     * @param userMsg  通知内容
     */
    private void inflateContent(TextView textView, String userMsg) {
        // The prefix from live_info is coloured #f26293 and the rest of the text #00e676. For a
        // 4-character prefix and the message "hi", characters 0 to 4 are pink and 4 to 6 are
        // green. A null userMsg is concatenated as the text "null".
        try {
            String mes = HnUiUtils.getString(R.string.live_info) + userMsg;
            SpannableStringBuilder giftbuilder = new SpannableStringBuilder(mes);
            ForegroundColorSpan klicknickSpan = new ForegroundColorSpan(Color.parseColor("#f26293"));
            ForegroundColorSpan klickcontentSpan = new ForegroundColorSpan(Color.parseColor("#00e676"));

            // getString is called again here, so the span boundary equals the prefix length used
            // to build mes.
            giftbuilder.setSpan(klicknickSpan, 0, HnUiUtils.getString(R.string.live_info).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            giftbuilder.setSpan(klickcontentSpan, HnUiUtils.getString(R.string.live_info).length(), mes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(giftbuilder);
            // Sets the base text colour to the same green as the message span.
            textView.setTextColor(Color.parseColor("#00e676"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
