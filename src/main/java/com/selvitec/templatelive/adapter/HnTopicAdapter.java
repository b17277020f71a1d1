/*
 * Shows live-room cards from a caller-supplied list of topic items: each row gets the host's name,
 * address, title, online count, avatar and cover image. Tapping the avatar opens the host's
 * profile page, but only when a user id can be read from the stored HTTP cookies. Tapping the
 * cover sends an enterroom request for that row's id. When the reply carries a non-null payload,
 * it opens the audience screen and passes that payload along. The list is held by reference, and
 * `VIEWERS_URL` is overwritten by each successful room request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnTopicBean;
import com.selvitec.templatelive.bean.model.RoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

/**
 * Rows come from the constructor's list, which is kept as given rather than copied, so changes the
 * caller makes to that list show up at the next bind.
 */
public class HnTopicAdapter extends BaseRecyclerAdapter<HnTopicAdapter.ViewHolders> {
    private static final String TAG = "--HnTopicAdapter--";
    private LayoutInflater mInflater;
    private Context mContext;
    private List<HnTopicBean.ItemsBean> mItemsBeen;
    /**
     * Holds the pull-stream address from the most recent successful enterroom reply; it is written
     * and logged only inside the cover click handler.
     */
    private String VIEWERS_URL;

    public HnTopicAdapter(Context context, List<HnTopicBean.ItemsBean> beanlist) {
        // One inflater is built from the constructor context and reused for every row created.
        mInflater = LayoutInflater.from(context);
        this.mItemsBeen = beanlist;
        this.mContext = context;
    }

    @Override
    public ViewHolders getViewHolder(View view) {
        return new ViewHolders(view);
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // `attachToRoot` is false so the RecyclerView attaches the row itself, while `parent`
        // still supplies the layout params.
        View view = mInflater.inflate(R.layout.item_topic_info, parent, false);
        ViewHolders viewHolder = new ViewHolders(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolders holder, int position, boolean isItem) {
        // `itemsBeen` is captured by both click listeners below, so each click acts on the bean
        // bound at this moment.
        HnTopicBean.ItemsBean itemsBeen = mItemsBeen.get(position);
        ViewHolders viewHolder = holder;
        // Holders are recycled. Title, name, address, online count and images are each cleared
        // when the value is empty, so none keeps what an earlier row put there.
        if (!TextUtils.isEmpty(itemsBeen.getNick())) {
            viewHolder.liveName.setText(itemsBeen.getNick());
        } else {
            viewHolder.liveName.setText("");
        }
        if (!TextUtils.isEmpty(itemsBeen.getLiveaddress())){
            viewHolder.livePosition.setText(itemsBeen.getLiveaddress());
        } else {
            viewHolder.livePosition.setText("");
        }
        if (!TextUtils.isEmpty(itemsBeen.getLivetitle())) {
            viewHolder.liveTitle.setText(itemsBeen.getLivetitle());
        }else {
            viewHolder.liveTitle.setText("");
        }
        if (!TextUtils.isEmpty(itemsBeen.getLiveonlines())) {
            viewHolder.liveOnline.setText(itemsBeen.getLiveonlines());
        } else {
            viewHolder.liveOnline.setText("");
        }
        if (!TextUtils.isEmpty(itemsBeen.getAvatar())) {
            // Avatar and logo are relative paths joined to the upload base URL. An empty value
            // clears the previous image.
            viewHolder.userImg.setImageURI(Uri.parse("http://live.example/upload/" + itemsBeen.getAvatar()));
        } else {
            viewHolder.userImg.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(itemsBeen.getLivelogo())) {
            viewHolder.liveImg.setImageURI(Uri.parse("http://live.example/upload/" + itemsBeen.getLivelogo()));
        } else {
            viewHolder.liveImg.setImageURI((Uri) null);
        }

        // Each bind sets a new listener that replaces the old one, so a recycled holder's click
        // always uses the row it currently shows.
        viewHolder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnToast.showToastShort("头像");
                // The cookie store is read again on every click, so the check reflects the current
                // login. With no uid the click only shows the toast.
                PersistentCookieStore cookie = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookies = cookie.getCookies();
                String uid = CommonUtil.getCookieUid(cookies); //用户的id
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                    // `FLAG_ACTIVITY_NEW_TASK` allows `startActivity` to work when `mContext` is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // `ANCHOR_ID` carries the tapped row's id, and `ownerId` carries the logged-in
                    // user's id taken from the cookie.
                    intent.putExtra(Constants.Intent.ANCHOR_ID, itemsBeen.getId());
                    intent.putExtra("ownerId", uid);
                    mContext.startActivity(intent);
                }

            }
        });
        viewHolder.liveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnToast.showToastShort("进入直播间");
                final String starId = itemsBeen.getId();

                RequestParam mParam = RequestParam.builder(mContext);
                // The server receives the row's id as `rid`; `TAG` is passed through as the
                // request's tag.
                mParam.put("rid", starId);
                CommonUtil.request(mContext, "/app/1/enterroom", mParam, TAG, new HNResponseHandler<RoomModel>(RoomModel.class) {
                    @Override
                    public void hnErr(int errCode, String errMsg) {

                        // A failed request only shows the server's message; no screen is opened.
                        CommonUtil.ToastShow(errMsg);
                    }

                    @Override
                    public void hnSuccess(String responseBody) {
                        // `model` is the reply parsed by `HNResponseHandler` as a `RoomModel`; a
                        // reply without a payload opens nothing.
                        if (model.getD() != null) {
                            VIEWERS_URL = model.getD().getLive();
                            String mChatAddress = model.getD().getNotify();

                            HNUtil.log(TAG, "请求进入直播房间结果：" + responseBody);
                            HNUtil.log(TAG, "主播的房间号是：" + itemsBeen.getLivename());
                            HNUtil.log(TAG, "获取主播拉流地址是：" + VIEWERS_URL);
                            HNUtil.log(TAG, "用户获取聊天室地址是：" + mChatAddress);
                            //跳转到直播页面
                            Intent intent = new Intent(mContext, HnAudienceActivity.class);
                            intent.putExtra(Constants.Intent.STAR_ROOM_ID, starId);
                            // The whole payload object is passed as the `roomInfo` extra, so it
                            // must be Serializable or Parcelable for this `putExtra` call.
                            intent.putExtra("roomInfo", model.getD());
                            // `EXCLUDE_FROM_RECENTS` keeps the audience screen out of the
                            // recent-apps list, and `NEW_TASK` again allows starting from a
                            // non-Activity context.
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
        // A null list counts as zero rows.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * Each child view is looked up once when the holder is created and reused on every later bind.
     */
    public static class ViewHolders extends RecyclerView.ViewHolder {
        RelativeLayout listRela;
        TextView liveName;
        FrescoImageView liveImg;
        FrescoImageView userImg;
        TextView liveTitle;
        TextView liveOnline;
        TextView livePosition;

        public ViewHolders(View itemView) {
            super(itemView);
            listRela = (RelativeLayout) itemView.findViewById(R.id.fouce_live_rela);
            liveName = (TextView) itemView.findViewById(R.id.fouce_username);
            liveImg = (FrescoImageView) itemView.findViewById(R.id.fouce_live_bg);
            liveTitle = (TextView) itemView.findViewById(R.id.fouce_live_title);
            liveOnline = (TextView) itemView.findViewById(R.id.fouce_live_onlines);
            userImg = (FrescoImageView) itemView.findViewById(R.id.fouce_user_img);
            livePosition = (TextView) itemView.findViewById(R.id.live_position_tv);
        }
    }
}
