/*
 * Shows new anchors as rows with level, nick and avatar, and turns a tap into a room entry. A tap
 * posts the row's anchor id as "rid" to "/app/1/enterroom". When the reply carries room data, the
 * audience screen opens with that data. The adapter reads the list it was given at every bind and
 * count, so later changes to that list show up on the next refresh. VIEWERS_URL is shared by all
 * rows and is overwritten by each successful entry reply.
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
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnNewAnchorsBean;
import com.selvitec.templatelive.bean.model.RoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class HnNewAnchorsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Serves as both the request tag passed to CommonUtil.request and the log tag.
     */
    private static final String TAG = "--HnNewAnchorsAdapter--";
    private LayoutInflater mInflater;
    /**
     * Refers to the caller's list rather than a copy, so getAdapterItemCount and each bind see its
     * current contents.
     */
    private List<HnNewAnchorsBean.ItemsBean> mNewAnchors;
    private Context mContext;
    /**
     * Holds the live address from the most recent successful entry reply, whichever row was
     * tapped; here it is only logged.
     */
    private String VIEWERS_URL;

    public HnNewAnchorsAdapter(Context context, List<HnNewAnchorsBean.ItemsBean> newAnchors) {
        mInflater = LayoutInflater.from(context);
        mNewAnchors = newAnchors;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps an already built view in the same ViewHolder that onCreateViewHolder produces, so
        // rows from either path are bound the same way.
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passing false with the parent applies the parent's layout params without attaching the
        // row; RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.item_new_anchors, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, boolean isItem) {

        // Level, nick and avatar are set when non-empty. An empty or null value clears what the
        // reused holder showed before.
        String anchorlvl = mNewAnchors.get(position).getAnchorlvl();
        if (!TextUtils.isEmpty(anchorlvl)) {
            ((ViewHolder) holder).rankTv.setText(anchorlvl);
        } else {
            ((ViewHolder) holder).rankTv.setText("");
        }
        String anchorNick = mNewAnchors.get(position).getNick();
        if (!TextUtils.isEmpty(anchorNick)) {
            ((ViewHolder) holder).anchorsName.setText(anchorNick);
        } else {
            ((ViewHolder) holder).anchorsName.setText("");
        }
        String anchorImg = mNewAnchors.get(position).getAvatar();
        if (!TextUtils.isEmpty(anchorImg)) {
            ((ViewHolder) holder).anchorsImg.setImageURI(Uri.parse("http://images.example/upload/" + anchorImg));
        } else {
            ((ViewHolder) holder).anchorsImg.setImageURI((Uri) null);
        }

        // Each bind replaces the listener left by the row's previous bind, and the new listener
        // reads the item at the position given to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the list is empty, a tap sends no request.
                if (mNewAnchors.size() != 0) {
                    final String starId = mNewAnchors.get(position).getId();
                    final String liveName = mNewAnchors.get(position).getLivename();
                    RequestParam param = RequestParam.builder(mContext);
                    param.put("rid", starId);
                    // The handler is typed to RoomModel, and its hnSuccess reads model.getD() for
                    // the room data.
                    CommonUtil.request(mContext, "/app/1/enterroom", param, TAG, new HNResponseHandler<RoomModel>(RoomModel.class) {
                        @Override
                        public void hnErr(int errCode, String msg) {
                            // On failure, the server's message is shown as a toast and nothing
                            // opens.
                            CommonUtil.ToastShow(msg);
                        }

                        @Override
                        public void hnSuccess(String response) {

                            // A reply without room data does nothing, so the tap has no visible
                            // effect.
                            if (model.getD() != null) {
                                VIEWERS_URL = model.getD().getLive();
                                String chatUrl = model.getD().getNotify();

                                HNUtil.log(TAG, "请求进入直播房间结果：" + response);
                                HNUtil.log(TAG, "主播的房间号是：" + liveName);
                                HNUtil.log(TAG, "获取主播拉流地址是：" + VIEWERS_URL);
                                HNUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                                Intent intent = new Intent(mContext, HnAudienceActivity.class);
                                intent.putExtra(Constants.Intent.STAR_ROOM_ID, starId);
                                intent.putExtra("roomInfo", model.getD());
                                // NEW_TASK is required when starting an activity from a
                                // non-Activity Context, and EXCLUDE_FROM_RECENTS keeps the
                                // audience screen's task out of the recents list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows instead of failing.
        return mNewAnchors != null ? mNewAnchors.size() : 0;
    }


    /**
     * The view lookups run once per created row, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public FrescoImageView anchorsImg;
        public TextView rankTv, anchorsName;

        public ViewHolder(View itemView) {
            super(itemView);
            anchorsImg = (FrescoImageView) itemView.findViewById(R.id.item_anchors_img);
            rankTv = (TextView) itemView.findViewById(R.id.item_rank_tv);
            anchorsName = (TextView) itemView.findViewById(R.id.item_anchors_name_tv);
        }
    }
}
