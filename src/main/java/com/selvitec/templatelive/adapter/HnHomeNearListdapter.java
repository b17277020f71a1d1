/*
 * Binds nearby-anchor entries into item_near_layout cells, each showing an image, nick and
 * distance, with padding that alternates between even and odd positions. Tapping a cell sends an
 * enterroom request with the anchor id as rid, and a response with room data opens
 * HnAudienceActivity with that data. The list passed to the constructor is kept by reference. The
 * context launches activities and is cast to OnRequestErrCallBack for the request callback, so it
 * must implement that interface.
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
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.NearAnchor;
import com.selvitec.templatelive.bean.model.RoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.SquareLayout;

import java.util.List;

/**
 * 附近的主播列表适配器
 */

public class HnHomeNearListdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Passed to CommonUtil.request as the request tag.
     */
    private String TAG = "HnHomePBackAdapter";


    private Context mContext;

    private List<NearAnchor.ItemsBean> mItemsBeen;

    private String VIEWERS_URL;


    public HnHomeNearListdapter(Context context, List<NearAnchor.ItemsBean> itemsBeen) {
        mContext = context;
        mItemsBeen = itemsBeen;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnFocusAdapter.ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates with mContext instead of the parent's context, without attaching the view;
        // RecyclerView attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_near_layout, parent, false);
        HnHomeNearListdapter.ViewHolder viewHolder = new HnHomeNearListdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Padding is in pixels: position 0 gets 8 on the right and position 1 gets 8 on the left,
        // so each even/odd pair is separated by 16 pixels.
        if (position % 2 == 0) {
            viewHolder.rlRoot.setPadding(0, 0, 8, 0);
        } else {
            viewHolder.rlRoot.setPadding(8, 0, 0, 0);
        }

        // The position must be in range and the entry non-null, because its fields are read
        // directly.
        final NearAnchor.ItemsBean data = mItemsBeen.get(position);

        String avatar = data.avatar;
        // Image and nick are set on this branch, and distance when non-empty; otherwise each is
        // cleared, so recycled holders do not show the previous row's values.
        if (HNUtil.isNotEmpty(avatar)) {
            viewHolder.liveImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
        } else {
            viewHolder.liveImg.setImageURI((Uri) null);
        }
        String nick = data.nick;
        if (HNUtil.isNotEmpty(nick)) {
            viewHolder.nick.setText(nick);
        } else {
            viewHolder.nick.setText("");
        }


        String distance = data.distance;
        if (!TextUtils.isEmpty(distance)) {
            viewHolder.distance.setText(distance);
        } else {
            viewHolder.distance.setText("");
        }


        viewHolder.listRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the cell is tapped, from the entry captured at bind time.
                final String starId = data.id;
                RequestParam params = RequestParam.builder(mContext);
                //房间号  (房主id)
                params.put("rid", starId);
                CommonUtil.request(mContext, "/app/1/enterroom", params, TAG, new HNResponseHandler<RoomModel>((OnRequestErrCallBack) mContext, RoomModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {
                        // A failed request only shows the server's message as a toast.
                        CommonUtil.ToastShow(msg);
                    }

                    @Override
                    public void hnSuccess(String response) {
                        // Only a response carrying the d payload opens the audience screen;
                        // otherwise the tap has no visible effect.
                        if (model.getD() != null) {
                            //跳转观众页
                            Intent intent = new Intent(mContext, HnAudienceActivity.class);
                            intent.putExtra(Constants.Intent.STAR_ROOM_ID, starId);
                            intent.putExtra("roomInfo", model.getD());
                            // NEW_TASK lets a non-Activity context start the screen, and
                            // EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            mContext.startActivity(intent);
                        }

                    }
                });
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is treated as empty, giving zero cells.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }


    /**
     * Looks up the cell views once per inflated cell; rlRoot receives the alternating padding and
     * listRela receives the tap listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView liveState;
        SquareLayout listRela;
        ImageView liveImg;
        TextView nick;
        TextView distance;
        RelativeLayout rlRoot;


        public ViewHolder(View itemView) {
            super(itemView);
            listRela = (SquareLayout) itemView.findViewById(R.id.fouce_live_rela);
            liveState = (TextView) itemView.findViewById(R.id.fouce_live_state);
            nick = (TextView) itemView.findViewById(R.id.tv_nick);
            distance = (TextView) itemView.findViewById(R.id.tv_distance);
            liveImg = (ImageView) itemView.findViewById(R.id.fouce_live_bg);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }

}
