/*
 * Binds a list of anchor entries into rows of item_foucus_layout, filling in live state, nick,
 * cover and avatar images, title, viewer count, location and a live-type tag. The list passed to
 * the constructor is kept by reference, so the row count and the bound values follow later changes
 * the caller makes to it. Tapping the avatar opens HnAnchorInfoActivity, but only when a uid can
 * be read from the persisted cookies. Tapping the row sends an enterroom request for that anchor,
 * and a response with room data opens HnAudienceActivity with that data.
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
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnAnchorBean;
import com.selvitec.templatelive.bean.model.RoomModel;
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

/**
 * 主页热门列表适配器
 */

public class HnHomeHotAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Passed to CommonUtil.request as the request tag and to HNUtil.log as the log tag.
     */
    private String TAG = "HnHomeHotAdapter";
    private final LayoutInflater mInflater;
    private Context mContext;
    private final List<HnAnchorBean.ItemsBean> mItemsBean;
    /**
     * Shared by all rows: it holds the pull-stream address from whichever row's enterroom request
     * succeeded last, and here it is only logged.
     */
    private String VIEWERS_URL;

    /**
     * The context inflates rows and launches activities, and it is cast to OnRequestErrCallBack
     * when a row is tapped, so it must implement that interface or the tap throws
     * ClassCastException.
     */
    public HnHomeHotAdapter(Context context, List<HnAnchorBean.ItemsBean> itemsBeen) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        mItemsBean = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The layout is inflated without attaching it, because RecyclerView attaches rows itself;
        // viewType and isItem are ignored, so every row uses this one layout.
        View view = mInflater.inflate(R.layout.item_foucus_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is treated as empty, giving zero rows.
        return mItemsBean != null ? mItemsBean.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // The position must be within the list; a null entry skips all binding, so the holder
        // keeps the text, images and listeners it had before.
        final HnAnchorBean.ItemsBean item = mItemsBean.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        if (item != null) {
            String livestatus = item.getLivestatus();
            Logger.d("--直播状态-->" + livestatus);

            // Only "1" and "0" change the state text; an empty or any other value leaves whatever
            // text the recycled holder already shows.
            if (HNUtil.isNotEmpty(livestatus)) {
                if ("1".equals(livestatus)) {
                    viewHolder.liveState.setText(HnUiUtils.getString(R.string.main_liveing));
                } else if ("0".equals(livestatus)) {
                    viewHolder.liveState.setText(HnUiUtils.getString(R.string.main_not_liveing));
                }
            }
            viewHolder.liveName.setText(item.getNick());
            String avatar = item.getAvatar();
            String livelogo = item.getLivelogo();
            // Images are cleared when this row's value fails the check, so a reused holder does
            // not keep the previous row's picture.
            if (HNUtil.isNotEmpty(avatar)) {
                viewHolder.userImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
            } else {
                viewHolder.userImg.setImageURI((Uri) null);
            }
            if (HNUtil.isNotEmpty(livelogo)) {
                viewHolder.liveImg.setImageURI(Uri.parse("http://media.example/upload/" + livelogo));
            } else {
                viewHolder.liveImg.setImageURI((Uri) null);
            }

            if (HNUtil.isNotEmpty(item.getLivetitle())) {
                viewHolder.liveTitle.setText(item.getLivetitle());
            } else {
                viewHolder.liveTitle.setText("");
            }

            if (HNUtil.isNotEmpty(item.getLiveonlines())) {
                // The count gets the 人 suffix, so "25" shows as "25人"; a missing count shows "0人".
                viewHolder.liveOnline.setText(item.getLiveonlines() + "人");
            } else {
                viewHolder.liveOnline.setText("0人");
            }
            if (HNUtil.isNotEmpty(item.getLiveaddress())) {
                viewHolder.livePosition.setText(item.getLiveaddress());
            } else {

                // An empty address falls back to the main_position_mars string.
                viewHolder.livePosition.setText(HnUiUtils.getString(R.string.main_position_mars));
            }

            //直播类型标签
            if ("1".equals(item.getLivetype())) {
                viewHolder.mLiveIcon.setImageResource(R.mipmap.tag_hot_pirate);
            } else if ("2".equals(item.getLivetype())) {
                viewHolder.mLiveIcon.setImageResource(R.mipmap.tag_hot_cow);
            } else {
                // Any livetype other than "1" or "2", including null, gets the normal tag, so one
                // of the three icons is set on every bind.
                viewHolder.mLiveIcon.setImageResource(R.mipmap.tag_hot_normal);
            }
            viewHolder.userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cookie store is read on each tap; if CommonUtil.getCookieUid finds no
                    // uid, the tap does nothing.
                    PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                    List<Cookie> cookies = cookieStore.getCookies();
                    String uid = CommonUtil.getCookieUid(cookies);
                    if (!TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                        // NEW_TASK lets startActivity work even when mContext is not an Activity
                        // context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Constants.Intent.ANCHOR_ID, item.getId());
                        intent.putExtra("ownerId", uid);
                        mContext.startActivity(intent);
                    }

                }
            });
            viewHolder.listRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row stops taking taps while the request is in flight, so repeated taps
                    // do not start several enterroom requests; hnErr and a successful hnSuccess
                    // turn clicks back on.
                    viewHolder.listRela.setClickable(false);
                    final String starId = item.getId();
                    RequestParam params = RequestParam.builder(mContext);
                    //房间号  (房主id)
                    params.put("rid", starId);
                    // RoomModel.class tells the handler which type to parse the response into, and
                    // hnSuccess reads the parsed result through model.
                    CommonUtil.request(mContext, "/app/1/enterroom", params, TAG, new HNResponseHandler<RoomModel>((OnRequestErrCallBack) mContext, RoomModel.class) {
                        @Override
                        public void hnErr(int errCode, String msg) {
                            CommonUtil.ToastShow(msg);
                            viewHolder.listRela.setClickable(true);
                        }

                        @Override
                        public void hnSuccess(String response) {
                            // Without the d payload there is no room to enter, so nothing is
                            // launched.
                            if (model.getD() != null) {
                                VIEWERS_URL = model.getD().getLive();
                                String CHAT_URL = model.getD().getNotify();
                                HNUtil.log(TAG, "请求进入直播房间结果：" + response);
                                HNUtil.log(TAG, "主播的房间号是：" + item.getLivename());
                                HNUtil.log(TAG, "获取主播拉流地址是：" + VIEWERS_URL);
                                HNUtil.log(TAG, "用户获取聊天室地址是：" + CHAT_URL);
                                //跳转观众页
                                Intent intent = new Intent(mContext, HnAudienceActivity.class);
                                intent.putExtra(Constants.Intent.STAR_ROOM_ID, starId);
                                // The anchor id goes under STAR_ROOM_ID and the whole room payload
                                // under "roomInfo" for the audience screen.
                                intent.putExtra("roomInfo", model.getD());
                                // EXCLUDE_FROM_RECENTS keeps the task started for the audience
                                // screen out of the recent-apps list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                mContext.startActivity(intent);

                                viewHolder.listRela.setClickable(true);

                            }
                        }
                    });


                }
            });
        }
    }

    /**
     * Looks up every row view once per inflated row; both getViewHolder and onCreateViewHolder
     * build it from item_foucus_layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView liveState;
        RelativeLayout listRela;
        FrescoImageView liveImg;
        TextView liveName;
        TextView liveTitle;
        TextView liveOnline;
        FrescoImageView userImg;
        TextView livePosition; //地址
        ImageView mLiveIcon;//直播类型标签


        public ViewHolder(View itemView) {
            super(itemView);
            listRela = (RelativeLayout) itemView.findViewById(R.id.fouce_live_rela);
            liveState = (TextView) itemView.findViewById(R.id.fouce_live_state);
            liveName = (TextView) itemView.findViewById(R.id.fouce_username);
            liveImg = (FrescoImageView) itemView.findViewById(R.id.fouce_live_bg);
            liveTitle = (TextView) itemView.findViewById(R.id.fouce_live_title);
            liveOnline = (TextView) itemView.findViewById(R.id.fouce_live_onlines);
            userImg = (FrescoImageView) itemView.findViewById(R.id.fouce_user_img);
            livePosition = (TextView) itemView.findViewById(R.id.fouch_user_postion_tv);
            mLiveIcon = (ImageView) itemView.findViewById(R.id.iv_live_icon);
        }
    }

}
