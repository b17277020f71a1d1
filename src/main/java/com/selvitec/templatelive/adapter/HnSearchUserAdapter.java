/*
 * Lists user search results, each row showing nick, level, signature, sex icon and avatar, with a
 * button that follows or unfollows that user. Binding reads the ItemsBean at the row's position
 * and styles the button from its isfollow flag. A button tap sends the matching request, and on
 * success the handler flips the flag in the list, restyles the button and calls
 * notifyDataSetChanged so the next bind installs the opposite action. Tapping the avatar opens
 * HnAnchorInfoActivity when the stored cookies yield a uid.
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
import com.selvitec.templatelive.bean.HnSearchUserfgBean;
import com.selvitec.templatelive.bean.model.HnSettingFocusMode;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

/**
 * 用户的适配器
 */

public class HnSearchUserAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference: the follow handlers write isfollow back into these items, so the caller's
     * list reflects follow changes.
     */
    private List<HnSearchUserfgBean.ItemsBean> mItemsBeen;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * blackRemover is the follow button; its text, color, background and listener are all reset on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView blackRemover;
        public FrescoImageView personImg;
        public TextView personName;
        public TextView personRank;
        public ImageView personSex;
        public TextView personDetal;
        public ViewHolder(View itemView) {
            super(itemView);
            blackRemover = (TextView) itemView.findViewById(R.id.black_remove_tv);
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id.person_rank_tv);
            personSex = (ImageView) itemView.findViewById(R.id.person_sex_img);
            personDetal = (TextView) itemView.findViewById(R.id.black_detil_tv);
        }
    }

    public HnSearchUserAdapter(Context context, List<HnSearchUserfgBean.ItemsBean> itemsBeen) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_recy_user_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * position is final so the click listeners and request handlers created here can use it; they
     * index the list with the value from this bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        //用户的名字
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getNick())) {
            ((ViewHolder) holder).personName.setText(mItemsBeen.get(position).getNick());
        } else {
            ((ViewHolder) holder).personName.setText("");
        }
        //用户的等级
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getRichlvl())) {
            ((ViewHolder) holder).personRank.setText(mItemsBeen.get(position).getRichlvl());
        } else {
            ((ViewHolder) holder).personRank.setText("");
        }
        //用户的签名
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getIntro())) {
            ((ViewHolder) holder).personDetal.setText(mItemsBeen.get(position).getIntro());
        }else {
            ((ViewHolder) holder).personDetal.setText("");
        }
        //性别
        String sex = mItemsBeen.get(position).getSex();
        // Only the two exact values pick an icon. Any other value, or an empty one, shows the
        // nanhai icon reset below instead of the recycled holder's previous icon.
        ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
        if (!TextUtils.isEmpty(sex)) {
            if ("女".equals(sex)) {
                Logger.d("--性别--11" + sex);
                ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nvhai);
            } else if ("男".equals(sex)) {
                Logger.d("--性别--22" + sex);
                ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
            }
        }
        // An empty avatar clears the image with a null Uri, so a recycled row does not keep the
        // previous user's picture.
        String avatar = mItemsBeen.get(position).getAvatar();
        //用户的头像
        if (!TextUtils.isEmpty(avatar)) {
            Logger.d("---头像--http://media.example/upload/" + avatar);
            ((ViewHolder) holder).personImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
        } else {
            ((ViewHolder) holder).personImg.setImageURI((Uri) null);
        }
        //点击头像进入详情界面
        ((ViewHolder) holder).personImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAnchorInfo(position);
            }
        });
        //拿到是否是关注的标志
        boolean isfollow = mItemsBeen.get(position).isIsfollow();
        // Both branches set the same four properties, so whatever state a recycled row had, it
        // ends up fully styled for this item. Followed rows call settingNoFocus on tap and the
        // rest call settingFocus.
        if (isfollow) {
            //关注
            ((ViewHolder) holder).blackRemover.setText(HnUiUtils.getString(R.string.search_on_follow));
            ((ViewHolder) holder).blackRemover.setTextColor(mContext.getResources().getColor(R.color.tv_edit_bg));
            ((ViewHolder) holder).blackRemover.setBackgroundResource(R.drawable.focus_violet_shape_bg_nor);
            ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消关注
                    settingNoFocus(mItemsBeen.get(position).getId(), ((ViewHolder) holder).blackRemover, position);
                }
            });
        } else {
            //未关注
            ((ViewHolder) holder).blackRemover.setText(HnUiUtils.getString(R.string.search_add_follow));
            ((ViewHolder) holder).blackRemover.setTextColor(mContext.getResources().getColor(R.color.main_color));
            ((ViewHolder) holder).blackRemover.setBackgroundResource(R.drawable.focus_violet_shape_bg);
            ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //执行关注
                    settingFocus(mItemsBeen.get(position).getId(), ((ViewHolder) holder).blackRemover, position);
                }
            });
        }
    }
    //点击头像之后跳转到详情界面
    public void goToAnchorInfo(int position) {

        // Cookies are read at each tap, and when no uid is found nothing opens. The anchor id is
        // read from the list at tap time, using the position captured at bind.
        PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
        List<Cookie> cookies = cookieStore.getCookies();
        String uid = CommonUtil.getCookieUid(cookies);
        if (!TextUtils.isEmpty(uid)){
            Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
            // Needed because mContext may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Constants.Intent.ANCHOR_ID, mItemsBeen.get(position).getId());
            intent.putExtra("ownerId", uid);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero rows.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /*
      * 取消关注另一个用户
      */
    private void settingNoFocus(String id, final TextView blackRemover, final int position) {
        // Sends the target user's id as the uid parameter of the cancel request.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelFollow", param, "取消关注", new HNResponseHandler<HnSettingFocusMode>(HnSettingFocusMode.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--search--111--");
                // The item must be updated first: notifyDataSetChanged rebinds from the list, and
                // the rebind reads isfollow to choose the text, style and listener.
                mItemsBeen.get(position).setIsfollow(false);
                // Restyling the passed button changes it at once; the rebind that follows sets the
                // same values.
                blackRemover.setText(HnUiUtils.getString(R.string.search_add_follow));
                blackRemover.setTextColor(mContext.getResources().getColor(R.color.main_color));
                blackRemover.setBackgroundResource(R.drawable.focus_violet_shape_bg);
                notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the item and button are left unchanged, so the row still shows the
                // user as followed.
                HnToast.showToastShort(HnUiUtils.getString(R.string.search_add_follow_fail));
                Logger.d("--search--222--");
            }
        });

    }

    private void settingFocus(String id, final TextView blackRemover, final int position) {
        // Same uid parameter as settingNoFocus, sent to the follow endpoint instead.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/addFollow", param, "关注", new HNResponseHandler<HnSettingFocusMode>(HnSettingFocusMode.class) {
            @Override
            public void hnSuccess(String response) {
                // Sets the flag before notifyDataSetChanged so the rebind shows the followed style
                // and wires the unfollow action.
                mItemsBeen.get(position).setIsfollow(true);
                blackRemover.setText(HnUiUtils.getString(R.string.search_on_follow));
                blackRemover.setTextColor(mContext.getResources().getColor(R.color.tv_edit_bg));
                blackRemover.setBackgroundResource(R.drawable.focus_violet_shape_bg_nor);
                notifyDataSetChanged();
                Logger.d("--search--333--");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // A failed follow only logs; the row keeps its unfollowed state and shows no
                // message.
                Logger.d("--search--444--");
            }
        });
    }
}
