/*
 * Shows fan entries as rows with nick, level, intro, a sex icon and an avatar, clearing each field
 * that is empty so reused rows keep no stale content. A tap reads the signed-in user's uid from
 * the stored cookies. When that uid is non-empty, the anchor info screen opens for the tapped
 * entry, with the uid passed as the owner. The list is held by reference and read at each bind and
 * count.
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
import com.selvitec.templatelive.bean.HnPersonFansBean;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnPersonFansAdapter extends BaseRecyclerAdapter<HnPersonFansAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<HnPersonFansBean.ItemsBean> mData;

    public HnPersonFansAdapter(Context context, List<HnPersonFansBean.ItemsBean> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        // The constructor calls size() on the incoming list, so it must be given a non-null list,
        // even though getAdapterItemCount itself handles null.
        Logger.d("---有没有数据fans123--" + data.size());
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Builds the same ViewHolder as onCreateViewHolder for a view supplied by the base
        // adapter.
        return new ViewHolder(view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The row comes from item_person_fans and is sized by the parent but not attached to it.
        View view = mInflater.inflate(R.layout.item_person_fans, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {

        // Nick and level are cleared when empty, so an empty value does not keep the reused row's
        // old text. The intro is always reset.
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
        // Only "女" and "男" set a sex icon. Any other value, or an empty one, shows no icon,
        // since the background is reset below.
        String sex = mData.get(position).getSex();
        // Resource 0 removes the background, so the icon from the row's previous bind is gone
        // before the checks below.
        holder.personSex.setBackgroundResource(0);
        if (!TextUtils.isEmpty(sex)) {
            if ("女".equals(sex)) {
                Logger.d("--性别--11" + sex);
                holder.personSex.setBackgroundResource(R.mipmap.nvhai);
            } else if ("男".equals(sex)) {
                Logger.d("--性别--22" + sex);
                holder.personSex.setBackgroundResource(R.mipmap.nanhai);
            }
        }

        String avatar = mData.get(position).getAvatar();
        if (!TextUtils.isEmpty(avatar))
            holder.personImg.setImageURI(Uri.parse("http://images.example/upload/" + avatar));
        else
            holder.personImg.setImageURI((Uri) null);

        // Each bind replaces the listener, and the new one uses the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cookie store is opened over the app-wide Context on every tap, so the uid
                // reflects the cookies saved at that moment.
                PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookies = cookieStore.getCookies();
                String uid = CommonUtil.getCookieUid(cookies);
                // With no uid in the cookies, for example before sign-in, the tap does nothing.
                if (!TextUtils.isEmpty(uid)) {
                    Logger.d("--uid-->" + uid + " ,--主播id-->" + mData.get(position).getId());
                    Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The tapped entry's id is the anchor to show, and "ownerId" carries the
                    // viewing user's uid.
                    intent.putExtra(Constants.Intent.ANCHOR_ID, mData.get(position).getId());
                    intent.putExtra("ownerId", uid);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Although it is an inner class, its private fields are reachable from the enclosing adapter's
     * bind code.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrescoImageView personImg;
        private TextView personName, personRank, personDetal;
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
