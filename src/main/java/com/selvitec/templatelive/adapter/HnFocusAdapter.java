/*
 * Binds a list of HnPersionFocusBean items to rows of item_foucus_layout, showing each item's live
 * state, title, online count, image, nick and address. onCreateViewHolder inflates the row and
 * wraps it in the nested ViewHolder, which looks up each view once; onBindViewHolder then reads
 * the item at the bound index and fills those views. Tapping the avatar reads a uid from the
 * persisted cookie store and opens HnAnchorInfoActivity. Tapping the row posts the item id to the
 * enterroom endpoint and, when the response carries data, opens HnAudienceActivity with it.
 * Binding and both click handlers share the context and list passed to the constructor.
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
import com.selvitec.templatelive.bean.HnPersionFocusBean;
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

public class HnFocusAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Passed to CommonUtil.request as the request tag and used as the log tag in the enterroom
     * success handler.
     */
    private String TAG = "HnFocusAdapter";

    private Context mContext;
    /**
     * The caller's list is held by reference, so changes to it show on the next bind; a null list
     * gives zero rows.
     */
    private List<HnPersionFocusBean.ItemsBean> mItemsBeen;

    public HnFocusAdapter(Context context, List<HnPersionFocusBean.ItemsBean> itemsBeen) {
        this.mContext = context;
        mItemsBeen = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        // Wraps an already inflated row in the same holder type that onBindViewHolder casts to.
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foucus_layout, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i, boolean isItem) {

        // Both holder factories in this adapter return this nested type, so the cast holds for the
        // rows they create.
        ViewHolder view = (ViewHolder)viewHolder;
        // Each field is fetched by index i, which must be below the list's current size or get
        // throws IndexOutOfBoundsException.
        String livestatus = mItemsBeen.get(i).getLivestatus();


            Logger.d("--直播状态-->" + livestatus);

            // The state label is written only when HNUtil.isNotEmpty returns true and the value is
            // exactly "0" or "1". Any other value leaves the recycled row's previous label in
            // place.
            if (HNUtil.isNotEmpty(livestatus)){
                if ("0".equals(livestatus)){
                    view.liveState.setText("未开播");
                } else if ("1".equals(livestatus)){
                    view.liveState.setText("直播中");
                }
            }


            // Each field below is set when HNUtil.isNotEmpty passes and cleared otherwise, so a
            // recycled holder does not keep the text or image it last showed.
            String livetitle = mItemsBeen.get(i).getLivetitle();
            if (HNUtil.isNotEmpty(livetitle)){
                view.liveTitle.setText(livetitle);
            } else {
                view.liveTitle.setText("");
            }

            String liveonlines = mItemsBeen.get(i).getLiveonlines();
            if (HNUtil.isNotEmpty(liveonlines)){
                view.liveOnline.setText(liveonlines);
            } else {
                view.liveOnline.setText("");
            }

            // The avatar value is a path appended to a fixed upload base URL and fills liveImg; a
            // null Uri clears the image.
            String pictureUrl = mItemsBeen.get(i).getAvatar();
            if (HNUtil.isNotEmpty(pictureUrl)) {
                view.liveImg.setImageURI(Uri.parse("http://media.example/upload/" + pictureUrl));
            } else {
                view.liveImg.setImageURI((Uri) null);
            }

            // headUrl holds the nick value, which fills liveName.
            String headUrl = mItemsBeen.get(i).getNick();
            if (HNUtil.isNotEmpty(headUrl)){
                view.liveName.setText(headUrl);
            } else {
                view.liveName.setText("");
            }

            String address = mItemsBeen.get(i).getAddr();
            if (HNUtil.isNotEmpty(address)){
                view.userAddress.setText(address);
            } else {
                view.userAddress.setText("");
            }

            // A new listener is set on each bind, so it captures this bind's i. The cookie store
            // is read at click time, and when no uid can be taken from the cookies the tap does
            // nothing. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            view.userImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersistentCookieStore mCookie = new PersistentCookieStore(HnUiUtils.getContext());
                    List<Cookie> cookie = mCookie.getCookies();
                    String mOwnerId = CommonUtil.getCookieUid(cookie);
                    if (!TextUtils.isEmpty(mOwnerId)) {
                        Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The item's id goes as the anchor id and the cookie uid as ownerId.
                        intent.putExtra(Constants.Intent.ANCHOR_ID, mItemsBeen.get(i).getId());
                        intent.putExtra("ownerId", mOwnerId);
                        mContext.startActivity(intent);
                    }
                }
            });

            //点击进入直播间
            view.listRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at click time from the index captured at bind time and sent
                    // as rid.
                    final String mRoomIdStr = mItemsBeen.get(i).getId();
                    RequestParam param = RequestParam.builder(mContext);
                    param.put("rid", mRoomIdStr);

                    // mContext is cast to OnRequestErrCallBack for the handler, so the adapter
                    // must be built with a context that implements it, or the tap throws
                    // ClassCastException.
                    CommonUtil.request(mContext, "/app/1/enterroom", param, TAG,
                            new HNResponseHandler<RoomModel>((OnRequestErrCallBack) mContext, RoomModel.class) {

                                @Override
                                public void hnErr(int errCode, String msg) {
                                    CommonUtil.ToastShow(msg);

                                }

                                @Override
                                public void hnSuccess(String response) {
                                    // model is the handler's RoomModel; when getD() returns null
                                    // the tap ends here and no screen opens.
                                    if (model.getD() != null) {
                                        // The notify URL is only logged here; the audience screen
                                        // gets it inside the roomInfo extra.
                                        String url = model.getD().getNotify();
                                        HNUtil.log(TAG, "用户获取聊天室地址是：" + url);
                                        final String roomNumber = mRoomIdStr;

                                        Intent intent = new Intent(mContext, HnAudienceActivity.class);
                                        intent.putExtra(Constants.Intent.STAR_ROOM_ID, roomNumber);
                                        intent.putExtra("roomInfo", model.getD());
                                        // EXCLUDE_FROM_RECENTS keeps the audience screen out of
                                        // the recent-apps list, and NEW_TASK is needed for the
                                        // same reason as above.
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

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView liveState;//直播状态
        TextView liveName;//房间主播名称
        FrescoImageView liveImg;//房间图像
        TextView liveTitle;//直播名称
        TextView liveOnline;//直播在线人数
        RelativeLayout listRela;//点击事件
        FrescoImageView userImg;//用户头像
        TextView userAddress;//用户地址

        /**
         * Each view is found once here, so binds reuse the references instead of searching the row
         * again.
         */
        public ViewHolder(View itemView){
            super(itemView);
            listRela = (RelativeLayout)itemView.findViewById(R.id.fouce_live_rela);
            liveState = (TextView)itemView.findViewById(R.id.fouce_live_state);
            liveName = (TextView)itemView.findViewById(R.id.fouce_username);
            liveImg = (FrescoImageView)itemView.findViewById(R.id.fouce_live_bg);
            liveTitle = (TextView) itemView.findViewById(R.id.fouce_live_title);
            liveOnline = (TextView)itemView.findViewById(R.id.fouce_live_onlines);
            userImg = (FrescoImageView)itemView.findViewById(R.id.fouce_user_img);
            userAddress = (TextView)itemView.findViewById(R.id.fouch_user_postion_tv);

        }

    }

}
