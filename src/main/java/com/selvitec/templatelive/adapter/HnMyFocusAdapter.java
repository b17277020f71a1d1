/*
 * Binds a list of users to item_myfans rows with the same fields, empty-value clearing and tap
 * handling as the fans list. The adapter is typed on RecyclerView.ViewHolder, so binding first
 * checks that the holder is this class's ViewHolder and then casts it for each field. A tap reads
 * the login uid from the persisted cookies. It opens HnAnchorInfoActivity for the tapped row only
 * when a uid is found.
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
import com.selvitec.templatelive.bean.HnMyFocusBean;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnMyFocusAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<HnMyFocusBean.ItemsBean> mData;


    /**
     * Unlike the fans adapter, the constructor does not read the list, so a null list is accepted
     * and shows as empty.
     */
    public HnMyFocusAdapter(Context context, List<HnMyFocusBean.ItemsBean> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }

    @Override

    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnMyFocusAdapter.ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Reuses the item_myfans layout, so the holder looks up the same ids as the fans list.
        View view = mInflater.inflate(R.layout.item_myfans, parent,false);
        HnMyFocusAdapter.ViewHolder viewHolder = new HnMyFocusAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {

        // A holder of any other type is left unbound; onCreateViewHolder and getViewHolder here
        // only build this ViewHolder.
        if (holder instanceof HnMyFocusAdapter.ViewHolder) {
            // Nick and level are written when non-empty and cleared otherwise, so a recycled row
            // does not show the previous item's nick or level.
            if(!TextUtils.isEmpty(mData.get(position).getNick())) {
                ((HnMyFocusAdapter.ViewHolder) holder).personName.setText(mData.get(position).getNick()); //昵称
            } else {
                ((HnMyFocusAdapter.ViewHolder) holder).personName.setText("");
            }
            if(!TextUtils.isEmpty(mData.get(position).getRichlvl())) {
                ((HnMyFocusAdapter.ViewHolder) holder).personRank.setText(mData.get(position).getRichlvl());//等级
            } else {
                ((HnMyFocusAdapter.ViewHolder) holder).personRank.setText("");
            }
            // The intro has an else branch that clears it, like nick and level.
            if(!TextUtils.isEmpty(mData.get(position).getIntro())) {
                ((HnMyFocusAdapter.ViewHolder) holder).personDetal.setText(mData.get(position).getIntro());//个人简介
            } else {
                ((HnMyFocusAdapter.ViewHolder) holder).personDetal.setText("");
            }


            String sex = mData.get(position).getSex();
            // Only "女" or "男" sets the sex icon; any other non-empty value, or an empty one, shows
            // the nanhai icon reset below.
            ((HnMyFocusAdapter.ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
            if(!TextUtils.isEmpty(sex)) {
                if("女".equals(sex)) {
                    Logger.d("--性别--11" + sex);
                    ((HnMyFocusAdapter.ViewHolder) holder).personSex.setImageResource(R.mipmap.nvhai);
                }else if("男".equals(sex)) {
                    Logger.d("--性别--22" + sex);
                    ((HnMyFocusAdapter.ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
                }
            }

            String avatar = mData.get(position).getAvatar();//头像

            // The avatar is a relative path joined to the upload base URL; it is set when present
            // and cleared otherwise.
            if(!TextUtils.isEmpty(avatar)) {
                ((HnMyFocusAdapter.ViewHolder) holder).personImg.setImageURI(Uri.parse("http://cdn.example/upload/" + avatar));
            } else {
                ((HnMyFocusAdapter.ViewHolder) holder).personImg.setImageURI((Uri) null);
            }

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Cookies are read afresh on each tap, so the uid check uses the cookies
                    // stored at tap time, not those at bind time.
                    PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                    List<Cookie> cookieList = cookieStore.getCookies();
                    // An empty or null uid from the cookie list blocks the navigation below.
                    String uid = CommonUtil.getCookieUid(cookieList);
                    if (!TextUtils.isEmpty(uid)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, HnAnchorInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The id is looked up by the position captured when the row was bound.
                        intent.putExtra(Constants.Intent.ANCHOR_ID, mData.get(position).getId());
                        intent.putExtra("ownerId", uid);
                        mContext.startActivity(intent);
                    }

                }
            });

        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        return mData!=null?mData.size():0;
    }

    /**
     * The fields are private but the outer adapter can still reach them, because this is a nested
     * class.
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
