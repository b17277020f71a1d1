/*
 * Shows followed users as rows with nick, level, intro, a sex icon and an avatar, resetting every
 * field so recycled rows show nothing stale. A tap takes the viewer's uid from the persisted
 * cookies. Only when that uid is non-empty does it open the anchor info screen for the tapped row.
 * Both the anchor id and the viewer's uid are passed to that screen. The row count follows the
 * supplied list, and a null list gives zero rows.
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
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnPersionFocusBean;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnPersonFocusAdapter extends BaseRecyclerAdapter<HnPersonFocusAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<HnPersionFocusBean.ItemsBean> mData;

    public HnPersonFocusAdapter(Context context, List<HnPersionFocusBean.ItemsBean> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so changes the caller makes appear on the next bind or
        // count.
        mData = data;
    }
    @Override
    public ViewHolder getViewHolder(View view) {
        // Gives the base adapter a ViewHolder for a view it built, matching what
        // onCreateViewHolder returns.
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The row is inflated from item_person_focus with the parent's layout params and left for
        // RecyclerView to attach.
        View view = mInflater.inflate(R.layout.item_person_focus, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {

        // Nick and level are written when non-empty and cleared otherwise, so the reused row does
        // not keep its old text. The intro is always overwritten.
        if (!TextUtils.isEmpty(mData.get(position).getNick()))
            holder.personName.setText(mData.get(position).getNick());
        else
            holder.personName.setText("");
        if (!TextUtils.isEmpty(mData.get(position).getRichlvl()))
            holder.personRank.setText(mData.get(position).getRichlvl());
        else
            holder.personRank.setText("");
        if (!TextUtils.isEmpty(mData.get(position).getIntro()))
            holder.personDetal.setText(mData.get(position).getIntro());
        else
            holder.personDetal.setText("");//字段为空，会有复用的情况
        // Sex values other than "女" or "男" show no icon, as the background is reset.
        String sex = mData.get(position).getSex();
        // Clearing with resource 0 first means an unmatched or empty sex value leaves no icon from
        // an earlier bind.
        holder.personSex.setBackgroundResource(0);
        if (!TextUtils.isEmpty(sex)) {
            if ("女".equals(sex)){
                Logger.d("--性别--11"+sex);
                holder.personSex.setBackgroundResource(R.mipmap.nvhai);
            }else if ("男".equals(sex)){
                Logger.d("--性别--22"+sex);
                holder.personSex.setBackgroundResource(R.mipmap.nanhai);
            }
        }

        String avatar = mData.get(position).getAvatar();
        if (!TextUtils.isEmpty(avatar))
            holder.personImg.setImageURI(Uri.parse("http://images.example/upload/" + avatar));
        else
            holder.personImg.setImageURI((Uri) null);

        // The listener is set again on each bind, so it always reads the item at the position
        // passed to the latest bind of this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cookies are read fresh from a store over the app Context on every tap, not
                // cached by the adapter.
                PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookies = cookieStore.getCookies();
                String uid = CommonUtil.getCookieUid(cookies);
                // An empty uid, meaning no stored uid cookie was found, stops the tap from opening
                // anything.
                if (!TextUtils.isEmpty(uid)) {
                    Logger.d("--uid-->" + uid + " ,--主播id-->" + mData.get(position).getId());
                    Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                    // NEW_TASK lets mContext start the activity even when it is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Constants.Intent.ANCHOR_ID, mData.get(position).getId());
                    intent.putExtra("ownerId", uid);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // Returns zero for a null list, so an adapter built before the data arrives shows an empty
        // list.
        return mData != null ? mData.size() : 0;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView personImg;
        private TextView personName,personRank,personDetal;
        private ImageView personSex;

        public ViewHolder(View itemView) {
            super(itemView);
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id.person_rank_tv);
            personSex = (ImageView) itemView.findViewById(R.id.person_sex_img);
            personDetal = (TextView) itemView.findViewById(R.id.black_detil_tv);
        }
    }
}
