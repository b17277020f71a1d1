/*
 * Shows playback entries as cards with title, watch count, avatar, background image, nick and
 * address, plus a fixed "看过" label. The live-status text and horn icon are always hidden. Tapping
 * a card posts the entry id as "playbackid" to "/app/1/enterPlaybackRoom". When the reply holds
 * playback room data, the playback screen opens with the anchor uid, the room data, the playback
 * address and the entry id. The Context passed in does two jobs: it starts that screen and it
 * receives request errors.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.back.BackActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.EnterBackRoom;
import com.selvitec.templatelive.bean.HnHomePBackBean;
import com.selvitec.templatelive.bean.model.EnterBackRoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class HnPersonLiveAdapter extends BaseRecyclerAdapter<HnPersonLiveAdapter.ViewHolder> {
    /**
     * Used as the request tag and the log tag.
     */
    private String TAG="HnHomePBackAdapter";

    private Context mContext;
    private List<HnHomePBackBean.ItemsBean> mItemsBeen;
    /**
     * Shared by all rows; each successful reply overwrites it before it is logged and sent as
     * "back_url".
     */
    private String VIEWERS_URL;
    public HnPersonLiveAdapter(Context context, List<HnHomePBackBean.ItemsBean> itemsBeen) {
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates item_foucus_layout through mContext on each create, sized by the parent but not
        // attached to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foucus_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        List<HnHomePBackBean.ItemsBean> itemsBeen = mItemsBeen;
        ViewHolder view = holder;

        // Hidden on every bind because playback entries are never live.
        view.liveState.setVisibility(View.GONE);                                                     //直播中的状态
        // Made final so the click handler later uses exactly this bind's item.
        final HnHomePBackBean.ItemsBean data = itemsBeen.get(position);                         //回放直播对象

        String livetitle = data.getLivetitle();
        // Title, avatar, background, nick and address are each gated by HNUtil.isNotEmpty. Each has
        // an else branch that clears it.
        if (HNUtil.isNotEmpty(livetitle)) {
            view.liveTitle.setText(livetitle);
        } else {
            view.liveTitle.setText("");
        }
        // The "看过" label is written on every bind, whatever the entry's data.
        view.liveSee.setText("看过");

        // Unlike the fields below, the watch count is shown as returned, with no empty check.
        view.liveOnline.setText(data.getWatch_num());                                               // 在线人数的显示
        view.iv_live_icon.setVisibility(View.GONE);                                                     // 小喇叭的显示

        //用户头像的显示
        String avatar = data.getAvatar();
        if (HNUtil.isNotEmpty(avatar)) {
            // The URI is the fixed upload base followed by the avatar value; a null URI clears the
            // image left by the row's previous bind.
            view.userImg.setImageURI(Uri.parse("http://images.example/upload/" + avatar));
        } else {
            view.userImg.setImageURI((Uri) null);
        }

        //房间背景的显示
        String livelogo = data.getLivelogo();
        if (HNUtil.isNotEmpty(livelogo)) {
            // The background image uses the same upload base with the logo value appended.
            view.liveImg.setImageURI(Uri.parse("http://images.example/upload/" + livelogo));
        } else {
            view.liveImg.setImageURI((Uri) null);
        }

        //主播昵称显示
        String nick = data.getNick();
        if (HNUtil.isNotEmpty(nick)) {
            view.liveName.setText(nick);
        } else {
            view.liveName.setText("");
        }

        //用户主播的地址
        String addr = data.getAddr();
        if (HNUtil.isNotEmpty(addr)) {
            view.userAddress.setText(addr);
        } else {
            view.userAddress.setText("");
        }

        // The listener sits on the card layout, not on itemView, so only taps inside that layout
        // start a playback.
        view.listRela.setOnClickListener(new View.OnClickListener() {//跳转回放间

            @Override
            public void onClick(View v) {
                RequestParam param = RequestParam.builder(mContext);
                param.put("playbackid", data.getId());
                // The handler is given mContext cast to OnRequestErrCallBack, so the Context
                // passed to the constructor must implement that interface, or the cast throws
                // ClassCastException on tap.
                CommonUtil.request(mContext, "/app/1/enterPlaybackRoom", param, TAG, new HNResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack) mContext, EnterBackRoomModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }

                    @Override
                    public void hnSuccess(String response) {
                        // Playback room data comes from the handler's model; without it the reply
                        // is ignored.
                        final EnterBackRoom enterBackRoom = model.getD();

                        if (enterBackRoom != null) {
                            VIEWERS_URL = enterBackRoom.getLive();
                            String chatUrl = enterBackRoom.getNotify();

                            HNUtil.log(TAG, "请求进入回放结果：" + response);
                            HNUtil.log(TAG, "回放主播的房间号是：" + data.getUid());
                            HNUtil.log(TAG, "获取主播回放地址是：" + VIEWERS_URL);
                            HNUtil.log(TAG, "用户获取回放聊天室地址是：" + chatUrl);

                            Intent intent = new Intent(mContext, BackActivity.class);
                            // The room id sent is the anchor's uid, not the playback entry's id.
                            intent.putExtra(Constants.Intent.STAR_ROOM_ID, data.getUid());
                            intent.putExtra("roomInfo", enterBackRoom);
                            // The playback address goes both inside roomInfo and as a separate
                            // "back_url" extra.
                            intent.putExtra("back_url", VIEWERS_URL);
                            // "liveid" carries the playback entry's id, the same value sent as
                            // "playbackid".
                            intent.putExtra("liveid", data.getId());
                            // NEW_TASK allows starting from a non-Activity Context, and
                            // EXCLUDE_FROM_RECENTS keeps the playback screen out of recents.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            mContext.startActivity(intent);
                        }

                    }
                });
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero cards.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * The view lookups run once per created card; binds reuse these references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout listRela;//回放直播布局
        TextView liveState;//主播状态
        TextView liveName;//主播昵称
        ImageView liveImg;//主播直播背景
        TextView liveTitle, liveOnline;//直播间标题，在线人数;
        ImageView iv_live_icon;//小喇叭
        FrescoImageView userImg;//主播头像
        TextView userAddress;//主播地址
        TextView liveSee;//看过
        public ViewHolder(View itemView) {
            super(itemView);
            listRela = (RelativeLayout) itemView.findViewById(R.id.fouce_live_rela);
            liveState = (TextView) itemView.findViewById(R.id.fouce_live_state);
            liveName = (TextView) itemView.findViewById(R.id.fouce_username);
            liveImg = (ImageView) itemView.findViewById(R.id.fouce_live_bg);
            liveTitle = (TextView) itemView.findViewById(R.id.fouce_live_title);
            liveOnline = (TextView) itemView.findViewById(R.id.fouce_live_onlines);
            iv_live_icon = (ImageView) itemView.findViewById(R.id.iv_live_icon);
            userImg = (FrescoImageView) itemView.findViewById(R.id.fouce_user_img);
            userAddress = (TextView) itemView.findViewById(R.id.fouch_user_postion_tv);
            liveSee = (TextView) itemView.findViewById(R.id.fouce_live_see);
        }
    }
}
