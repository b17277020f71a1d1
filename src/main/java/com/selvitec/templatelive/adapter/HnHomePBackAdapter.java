/*
 * Binds playback entries to list rows showing a cover, avatar, nick, address, title and watch
 * count, with a delete button shown on every row. Tapping a row posts the entry id to the
 * enter-playback endpoint. When the response carries room data, it starts BackActivity with the
 * stream URL, room info, anchor uid and entry id. Tapping delete posts the same id to the destroy
 * endpoint. On success it removes the item at the bound position from the list given to the
 * constructor, which is the caller's own list object, and then refreshes all rows.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.back.BackActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.EnterBackRoom;
import com.selvitec.templatelive.bean.HnHomePBackBean;
import com.selvitec.templatelive.bean.model.EnterBackRoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class HnHomePBackAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HnHomePBackBean.ItemsBean> mItemsBeen;
    private String TAG = HnHomePBackAdapter.class.getSimpleName();
    /**
     * Written by each successful enter-playback response and read right after to build the Intent;
     * one field serves all rows, so it holds the URL of whichever row was last opened.
     */
    private String VIEWERS_URL;//主播回放直播流

    /**
     * The context is used for inflation, requests and starting activities. It is also cast to
     * OnRequestErrCallBack when a row is tapped, so it has to implement that interface.
     */
    public HnHomePBackAdapter(Context context, List<HnHomePBackBean.ItemsBean> itemsBeen) {
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnFocusAdapter.ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row inflates the same layout whatever viewType or isItem is.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foucus_layout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        final List<HnHomePBackBean.ItemsBean> listBeen = mItemsBeen;
        // The cast needs a holder of this class's ViewHolder type, as built by onCreateViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The live-state label and live icon are hidden on each bind, so no row shows them.
        viewHolder.liveState.setVisibility(View.GONE);
        viewHolder.iv_live_icon.setVisibility(View.GONE);
        final HnHomePBackBean.ItemsBean itemsBean = listBeen.get(position);
        String livetitle = itemsBean.getLivetitle();
        // The title is set only when HNUtil.isNotEmpty returns true; otherwise it is cleared so a
        // recycled row does not keep the previous title.
        if (HNUtil.isNotEmpty(livetitle)) {
            viewHolder.liveTitle.setText(livetitle);
        } else {
            viewHolder.liveTitle.setText("");
        }
        // The watch count is set as given, with no empty check, unlike the other text fields.
        viewHolder.liveOnline.setText(listBeen.get(position).getWatch_num());
        viewHolder.liveSee.setText("看过");
        // 我的页面 回放列表的删除按钮
        viewHolder.mLLBottomDelete.setVisibility(View.VISIBLE);
        // The listener captures position at bind time. After a delete, notifyDataSetChanged
        // rebinds every row, which replaces these listeners with ones that hold the new positions.
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete(itemsBean.getId(), position);
            }
        });
        String avatar = itemsBean.getAvatar();
        // Avatar, cover, nick and address are set only when HNUtil.isNotEmpty returns true; the else
        // branch clears them, so a recycled row does not keep the previous item's value.
        if (HNUtil.isNotEmpty(avatar))
            viewHolder.userImg.setImageURI(Uri.parse("http://cdn.example/upload/" + avatar));
        else
            viewHolder.userImg.setImageURI((Uri) null);
        String livelogo = itemsBean.getLivelogo();
        if (HNUtil.isNotEmpty(livelogo))
            viewHolder.liveImg.setImageURI(Uri.parse("http://cdn.example/upload/" + livelogo));
        else
            viewHolder.liveImg.setImageURI((Uri) null);
        String nick = itemsBean.getNick();
        if (HNUtil.isNotEmpty(nick))
            viewHolder.liveName.setText(nick);
        else
            viewHolder.liveName.setText("");
        String addr = itemsBean.getAddr();
        if (HNUtil.isNotEmpty(addr))
            viewHolder.userAddress.setText(addr);
        else
            viewHolder.userAddress.setText("");
        viewHolder.listRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RequestParam param = RequestParam.builder(mContext);
                param.put("playbackid", itemsBean.getId());
                // mContext is cast to OnRequestErrCallBack for the handler; a context that does
                // not implement it throws ClassCastException at tap time.
                CommonUtil.request(mContext, "/app/1/enterPlaybackRoom", param, TAG, new HNResponseHandler<EnterBackRoomModel>((OnRequestErrCallBack) mContext, EnterBackRoomModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        EnterBackRoom enterBackRoom = model.getD();
                        // A response without room data ends here: no activity starts and no
                        // message is shown.
                        if (enterBackRoom == null) return;
                        VIEWERS_URL = enterBackRoom.getLive();
                        String chatUrl = enterBackRoom.getNotify();
                        HNUtil.log(TAG, "请求进入回放结果：" + response);
                        HNUtil.log(TAG, "回放主播的房间号是：" + itemsBean.getUid());
                        HNUtil.log(TAG, "获取主播回放地址是：" + VIEWERS_URL);
                        HNUtil.log(TAG, "用户获取回放聊天室地址是：" + chatUrl);
                        Intent intent = new Intent(mContext, BackActivity.class);
                        intent.putExtra(Constants.Intent.STAR_ROOM_ID, itemsBean.getUid());
                        intent.putExtra("roomInfo", enterBackRoom);
                        intent.putExtra("back_url", VIEWERS_URL);
                        intent.putExtra("liveid", itemsBean.getId());
                        // NEW_TASK lets the start work from a non-activity context;
                        // EXCLUDE_FROM_RECENTS keeps the new task out of the recent-apps list.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });
            }
        });
    }

    /**
     * Sends the playback id to the destroy endpoint. The handler gets a null error callback, so
     * the toasts below are this method's only report of the result.
     */
    public void requestDelete(String id, final int position) {
        final RequestParam param = RequestParam.builder(mContext);
        param.put("playbackid", id);
        CommonUtil.request(mContext, "/app/1/destroyUserPlayBack", param, TAG, new HNResponseHandler<BaseResponseModel>(null, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Removes by the position captured at bind time, which changes the caller's list
                // and lowers getAdapterItemCount by one. Example: deleting row 2 of 5 leaves 4
                // items, and after the refresh the old row 3 is bound as row 2.
                mItemsBeen.remove(position);
                notifyDataSetChanged();
                HnToast.showToastShort("删除成功");

            }

            @Override
            public void hnErr(int errCode, String msg) {

                HnToast.showToastShort("删除失败");
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * Holds the views of item_foucus_layout, looked up once per inflated row so that binding does
     * not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrescoImageView userImg;
        TextView liveName, userAddress;

        ImageView liveImg, iv_live_icon;
        RelativeLayout listRela;
        TextView liveTitle, liveState, liveOnline, liveSee;
        LinearLayout mLLBottomDelete;
        ImageView mIvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // 回放的删除按钮操作
            mIvDelete = (ImageView) itemView.findViewById(R.id.mIvDelete);
            mLLBottomDelete = (LinearLayout) itemView.findViewById(R.id.mLLBottomDelete);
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
