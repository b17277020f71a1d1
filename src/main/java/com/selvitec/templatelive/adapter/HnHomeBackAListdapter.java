/*
 * Binds HnHomeBackListBean entries to rows of the item_foucus_layout that HnFocusAdapter also
 * uses. Each row shows watch count, title, avatar, logo, nick and address, hides the live-state
 * label and live icon, and gets a fixed label text. Each bind reads the entry once into data,
 * which both click listeners capture. Tapping the avatar opens HnAnchorInfoActivity for the
 * entry's uid when the cookie store yields a uid. Tapping the row posts the entry id as playbackid
 * to the enterPlaybackRoom endpoint; when the response carries data, its live URL is stored in
 * VIEWERS_URL and BackActivity opens with it.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.back.BackActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.EnterBackRoom;
import com.selvitec.templatelive.bean.HnHomeBackListBean;
import com.selvitec.templatelive.bean.model.EnterBackRoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnHomeBackAListdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Used as the request tag for enterPlaybackRoom and as the log tag in its success handler.
     */
    private String TAG = "HnHomePBackAdapter";
    private List<HnHomeBackListBean> mItemsBeen;
    private Context mContext;
    /**
     * Holds the live URL from the latest successful playback response. It is shared by all rows
     * and read only right after being set in the same callback.
     */
    private String VIEWERS_URL;

    public HnHomeBackAListdapter(Context context, List<HnHomeBackListBean> itemsBeen) {
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new HnFocusAdapter.ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // Inflates the same row layout that HnFocusAdapter uses.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foucus_layout, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i, boolean isItem) {

        // Rows from onCreateViewHolder are this nested type, which adds iv_live_icon and liveSee.
        ViewHolder view = (ViewHolder)viewHolder;

        // The state label and live icon are hidden on each bind, and nothing in this adapter shows
        // them again.
        view.liveState.setVisibility(View.GONE);
        // data is final, so both click listeners below capture this entry itself instead of
        // looking it up by index later.
        final HnHomeBackListBean data = mItemsBeen.get(i);
        view.iv_live_icon.setVisibility(View.GONE);
        // Set without an empty check, unlike the other text fields.
        view.liveOnline.setText( mItemsBeen.get(i).getWatch_num());
        view.liveSee.setText("看过");
        String livetitle = data.getLivetitle();
        // As in the follow adapter, the title is cleared when the check fails, so recycled rows
        // do not show a stale title.
        if (HNUtil.isNotEmpty(livetitle)){
            view.liveTitle.setText(livetitle);

        } else {
            view.liveTitle.setText("");
        }

        String avatar = data.getAvatar();
        // The avatar and cover are set when the check passes and cleared otherwise, so the
        // recycled row does not keep its previous image.
        if (HNUtil.isNotEmpty(avatar)){
            // Both images use a path appended to a fixed upload base URL; a null Uri clears the
            // image.
            view.userImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));

        } else {
            view.userImg.setImageURI((Uri) null);
        }

        String livelogo = data.getLivelogo();
        if (HNUtil.isNotEmpty(livelogo)){
            view.liveImg.setImageURI(Uri.parse("http://media.example/upload/" + livelogo));

        } else {
            view.liveImg.setImageURI((Uri) null);
        }


        view.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in HnFocusAdapter, the cookie store is read at click time, and a missing uid
                // makes the tap do nothing.
                PersistentCookieStore mCookie = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookie = mCookie.getCookies();
                String mOwnerId = CommonUtil.getCookieUid(cookie);
                if (!TextUtils.isEmpty(mOwnerId)) {
                    Logger.d("--uid-->" + mOwnerId + " ,--主播id-->" + data.getUid());
                    Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Here the anchor id is the entry's uid, not its id.
                    intent.putExtra(Constants.Intent.ANCHOR_ID, data.getUid());
                    intent.putExtra("ownerId", mOwnerId);
                    mContext.startActivity(intent);
                }
            }
        });

        String userName = data.getNick();
        if (HNUtil.isNotEmpty(userName)){
            view.liveName.setText(userName);
        } else {
            view.liveName.setText("");
        }

        String addr = data.getAddr();
        if (HNUtil.isNotEmpty(addr)){
            view.userAddress.setText(addr);
        } else {
            // An empty address falls back to the main_position_mars string rather than blank text.
            view.userAddress.setText(HnUiUtils.getString(R.string.main_position_mars));
        }

        //点击看回播
        view.listRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParam param = RequestParam.builder(mContext);
                // The entry's id is sent as playbackid; its uid travels separately in the intent.
                param.put("playbackid", data.getId());

                // mContext is cast to OnRequestErrCallBack, so it must implement that interface or
                // the tap throws ClassCastException.
                CommonUtil.request(mContext, "/app/1/enterPlaybackRoom", param, TAG,
                        new HNResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack) mContext,
                                EnterBackRoomModel.class) {

                            // Errors do nothing here: no toast is shown and no screen opens.
                            @Override
                            public void hnErr(int errCode, String msg) {

                            }

                            @Override
                            public void hnSuccess(String response) {
                                EnterBackRoom enterBackRoom = model.getD();
                                // When the response has no data, the tap ends without opening
                                // BackActivity.
                                if (enterBackRoom != null) {
                                        VIEWERS_URL = enterBackRoom.getLive();
                                        String url = enterBackRoom.getNotify();
                                        HNUtil.log(TAG, "请求进入回放结果：" + response);
                                        HNUtil.log(TAG, "回放主播的房间号是：" + data.getUid());
                                        HNUtil.log(TAG, "获取主播回放地址是：" + VIEWERS_URL);
                                        HNUtil.log(TAG, "用户获取回放聊天室地址是：" + url);
                                        Intent intent = new Intent(mContext, BackActivity.class);
                                        // STAR_ROOM_ID carries the anchor uid. The room data, the
                                        // playback URL from VIEWERS_URL and the entry's liveid go
                                        // as separate extras.
                                        intent.putExtra(Constants.Intent.STAR_ROOM_ID, data.getUid());
                                        intent.putExtra("roomInfo", enterBackRoom);
                                        intent.putExtra("back_url", VIEWERS_URL);
                                        intent.putExtra("liveid", data.getLiveid());
                                        // EXCLUDE_FROM_RECENTS keeps the playback screen out of
                                        // recent apps; NEW_TASK allows starting from a
                                        // non-Activity context.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                }
                            }
                        });
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }
    /**
     * Unlike HnFocusAdapter's holder, liveImg is a plain ImageView, and the live icon and the
     * label view are also looked up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView liveState;//直播状态
        TextView liveName;//房间主播名称
        ImageView liveImg;//房间图像
        ImageView iv_live_icon;//直播图标
        TextView liveTitle;//直播名称
        TextView liveOnline;//观看人数
        RelativeLayout listRela;//点击事件
        FrescoImageView userImg;//用户头像
        TextView userAddress;//用户地址
        TextView liveSee;//看过

        public ViewHolder(View itemView) {
            super(itemView);
            listRela = (RelativeLayout) itemView.findViewById(R.id.fouce_live_rela);
            liveState = (TextView) itemView.findViewById(R.id.fouce_live_state);
            liveName = (TextView) itemView.findViewById(R.id.fouce_username);
            liveImg = (ImageView) itemView.findViewById(R.id.fouce_live_bg);
            iv_live_icon = (ImageView) itemView.findViewById(R.id.iv_live_icon);
            liveTitle = (TextView) itemView.findViewById(R.id.fouce_live_title);
            liveOnline = (TextView) itemView.findViewById(R.id.fouce_live_onlines);
            userImg = (FrescoImageView) itemView.findViewById(R.id.fouce_user_img);
            userAddress = (TextView) itemView.findViewById(R.id.fouch_user_postion_tv);
            liveSee = (TextView) itemView.findViewById(R.id.fouce_live_see);
        }

    }
}
