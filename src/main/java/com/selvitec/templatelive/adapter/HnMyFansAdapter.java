/*
 * Binds a list of users to item_myfans rows that show avatar, nick, level, intro and a sex icon,
 * clearing each field when its value is empty. Tapping a row reads the stored cookies and takes
 * the logged-in user id from them. Only if one is found does it open HnAnchorInfoActivity with the
 * tapped row's id and that user id. The list is read by position on each bind and is never changed
 * here.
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
import com.selvitec.templatelive.bean.model.HnMyFansBean;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnMyFansAdapter extends BaseRecyclerAdapter<HnMyFansAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<HnMyFansBean.ItemsBean> mData;


    public HnMyFansAdapter(Context context, List<HnMyFansBean.ItemsBean> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
        // This calls size on data, so the list must be non-null when the adapter is built, even
        // though getAdapterItemCount handles null.
        Logger.d("--我的河粉个数22-->" + mData.size());
    }

    @Override

    public HnMyFansAdapter.ViewHolder getViewHolder(View view) {
        return new HnMyFansAdapter.ViewHolder(view);
    }

    @Override
    public HnMyFansAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Uses the same row layout, and so the same view ids, as HnMyFocusAdapter.
        View view = mInflater.inflate(R.layout.item_myfans, parent,false);
        HnMyFansAdapter.ViewHolder viewHolder = new HnMyFansAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {

       // Nick and level are set when non-empty and cleared otherwise, so a recycled row does not
       // show the previous fan's values.
       if(!TextUtils.isEmpty(mData.get(position).getNick())) {
           holder.personName.setText(mData.get(position).getNick()); //昵称
       } else {
           holder.personName.setText("");
       }
        if(!TextUtils.isEmpty(mData.get(position).getRichlvl())) {
            holder.personRank.setText(mData.get(position).getRichlvl());//等级
        } else {
            holder.personRank.setText("");
        }
        // The intro is cleared in the same way when it is empty.
        if(!TextUtils.isEmpty(mData.get(position).getIntro())) {
            holder.personDetal.setText(mData.get(position).getIntro());//个人简介
        } else {
            holder.personDetal.setText("");
        }


        String sex = mData.get(position).getSex();
        // Only the exact strings "女" and "男" change the icon; any other value shows the nanhai
        // icon set just below.
        holder.personSex.setImageResource(R.mipmap.nanhai);
        if(!TextUtils.isEmpty(sex)) {
            if("女".equals(sex)) {
                Logger.d("--性别--11" + sex);
                holder.personSex.setImageResource(R.mipmap.nvhai);
            }else if("男".equals(sex)) {
                Logger.d("--性别--22" + sex);
                holder.personSex.setImageResource(R.mipmap.nanhai);
            }
        }

        String avatar = mData.get(position).getAvatar();//头像

        // The avatar value is a path appended to the upload base URL; an empty value clears the
        // old image.
        if(!TextUtils.isEmpty(avatar)) {
            holder.personImg.setImageURI(Uri.parse("http://cdn.example/upload/"+avatar));
        } else {
            holder.personImg.setImageURI((Uri) null);
        }


        // The listener keeps the position captured at bind time and uses it to look up the id when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The cookie store is built on every tap from the context in HnUiUtils, not
                // mContext, so the uid check uses the cookies stored at tap time rather than at
                // bind time.
                PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookieList = cookieStore.getCookies();
                String uid = CommonUtil.getCookieUid(cookieList);
                // With no uid in the cookies, the tap does nothing and no message is shown.
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HnAnchorInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Constants.Intent.ANCHOR_ID, mData.get(position).getId());
                    // ownerId carries the logged-in user's id, while ANCHOR_ID carries the tapped
                    // row's id.
                    intent.putExtra("ownerId", uid);
                    mContext.startActivity(intent);
                }

            }
        });



    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        return mData!=null?mData.size():0;
    }

    /**
     * Caches the five row views by id once per inflated row, so they are reachable from
     * onBindViewHolder without new lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView personImg;
        private TextView personName;
        private TextView personRank;
        private TextView personDetal;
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
