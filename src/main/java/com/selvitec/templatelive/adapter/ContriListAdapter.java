/*
 * Renders a contribution ranking in a RecyclerView through BaseRecyclerAdapter, one row per
 * Contribu. The first three positions get medal images and the rest hide the image slot. Empty
 * text fields and a missing avatar are cleared so recycled rows do not keep stale content. Tapping
 * the avatar opens HnAnchorInfoActivity for that user, but only when the cookie store gives a uid.
 * The follow button calls the follow or unfollow endpoint, and on success it updates the bean's
 * isfollow flag and rebinds all rows so the button's label and listener match.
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
import com.selvitec.templatelive.bean.Contribu;
import com.selvitec.templatelive.bean.model.HnSettingFocusMode;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class ContriListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Contribu> mData;
    private LayoutInflater mInflater;
    private final String TAG = "ContriListAdapter";

    public ContriListAdapter(Context context, List<Contribu> data) {
        // Calls data.size() at once, so the constructor needs a non-null list.
        HNUtil.log(TAG, "贡献榜数据集合长度为：" + data.size());
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private FrescoImageView personImg;
        private TextView personName, personRank, follow, coin;
        private ImageView position;


        public ViewHolder(View itemView) {
            super(itemView);
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id.person_rank_tv);
            coin = (TextView) itemView.findViewById(R.id.contri_coin);
            follow = (TextView) itemView.findViewById(R.id.follow);
            position = (ImageView) itemView.findViewById(R.id.position);
        }
    }


    /**
     * Wraps any given view in the same holder type.
     */
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates against the parent for correct layout params, but does not attach, because
        // RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.item_contri_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        Logger.d("---河步斯position-->" + position);
        // Positions 0, 1 and 2 each show one medal image; for example position 1 gets
        // R.mipmap.yin.
        if (position == 0) {
            ((ViewHolder) holder).position.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).position.setImageResource(R.mipmap.jin);
        } else if (position == 1) {
            ((ViewHolder) holder).position.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).position.setImageResource(R.mipmap.yin);
        } else if (position == 2) {
            ((ViewHolder) holder).position.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).position.setImageResource(R.mipmap.tong);
        } else {
            // Rows past the top three hide the medal but keep its space, which also clears a medal
            // left on a recycled holder.
            if (((ViewHolder) holder).position.getVisibility() == View.VISIBLE) {
                ((ViewHolder) holder).position.setVisibility(View.INVISIBLE);
            }
        }
        // Each text field is set when non-empty and cleared otherwise, so a recycled row does not
        // keep the previous text.
        if (!TextUtils.isEmpty(mData.get(position).getNick())) {
            ((ViewHolder) holder).personName.setText(mData.get(position).getNick());
        } else {
            ((ViewHolder) holder).personName.setText("");
        }
        // The level and coin fields follow the same set-or-clear rule as the nick.
        if (!TextUtils.isEmpty(mData.get(position).getRichlvl())) {
            ((ViewHolder) holder).personRank.setText(mData.get(position).getRichlvl());
        } else {
            ((ViewHolder) holder).personRank.setText("");
        }
        // A non-empty value is followed by the anchor currency label, for example "300" plus that
        // label.
        if (!TextUtils.isEmpty(mData.get(position).getValue())) {
            ((ViewHolder) holder).coin.setText(mData.get(position).getValue() + HnUiUtils.getString(R.string.anchor_money));
        } else {
            ((ViewHolder) holder).coin.setText("");
        }
        String avatar = mData.get(position).getAvatar();
        // A null URI clears the image so a recycled row shows no earlier avatar.
        if (!TextUtils.isEmpty(avatar)) {
            ((ViewHolder) holder).personImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
        } else {
            ((ViewHolder) holder).personImg.setImageURI((Uri) null);
        }
//        点击头像跳转个人详情
        ((ViewHolder) holder).personImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's uid comes from the stored cookies. Without one, the tap does
                // nothing.
                PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookies = cookieStore.getCookies();
                String uid = CommonUtil.getCookieUid(cookies);
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                    // The new-task flag lets the activity start from a context that may not be an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Constants.Intent.ANCHOR_ID, mData.get(position).getUid());
                    intent.putExtra("ownerId", uid);
                    mContext.startActivity(intent);
                }
            }
        });

        // 1 means the viewer already follows this user: the button shows the followed label and a
        // tap unfollows. Any other value shows the add label and a tap follows.
        int isfollow = mData.get(position).isIsfollow();
        if (isfollow == 1) {
            ((ViewHolder) holder).follow.setText(HnUiUtils.getString(R.string.search_on_follow));
            ((ViewHolder) holder).follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingNoFocus(mData.get(position).getUid(), ((ViewHolder) holder).follow, position);
                }
            });
        } else {
            ((ViewHolder) holder).follow.setText(HnUiUtils.getString(R.string.search_add_follow));
            ((ViewHolder) holder).follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingFocus(mData.get(position).getUid(), ((ViewHolder) holder).follow, position);
                }
            });
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as no rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * 取消关注
     */
    private void settingNoFocus(String id, final TextView blackRemover, final int position) {
        // The uid is the only request parameter. The handler callbacks then change the bean at the
        // captured position and the button passed in.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", id);

        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelFollow", param, "取消关注", new HNResponseHandler<HnSettingFocusMode>(HnSettingFocusMode.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--search--111--");
                // Clearing the flag and then rebinding every row makes onBindViewHolder attach the
                // follow listener in place of this one.
                mData.get(position).setIsfollow(0);
                blackRemover.setText(HnUiUtils.getString(R.string.search_add_follow));
                notifyDataSetChanged();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On error the flag goes back to 1, a toast reports the failure, and the label
                // returns to followed.
                mData.get(position).setIsfollow(1);
                HnToast.showToastShort(HnUiUtils.getString(R.string.search_add_follow_fail));
                blackRemover.setText(HnUiUtils.getString(R.string.search_on_follow));
                Logger.d("--search--222--");
            }
        });
    }

    /**
     * 添加关注
     */
    private void settingFocus(String id, final TextView blackRemover, final int position) {
        // Mirrors settingNoFocus against the add-follow endpoint, with the same uid parameter.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", id);

        CommonUtil.request(HnUiUtils.getContext(), "/app/1/addFollow", param, "关注", new HNResponseHandler<HnSettingFocusMode>(HnSettingFocusMode.class) {
            @Override
            public void hnSuccess(String response) {
                // Setting the flag to 1 and rebinding swaps this button's listener to the unfollow
                // path.
                mData.get(position).setIsfollow(1);
                blackRemover.setText(HnUiUtils.getString(R.string.search_on_follow));
                notifyDataSetChanged();
                Logger.d("--search--333--");
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On error the flag goes back to 0 and the label returns to add, with no toast.
                mData.get(position).setIsfollow(0);
                blackRemover.setText(HnUiUtils.getString(R.string.search_add_follow));
                Logger.d("--search--444--");
            }
        });
    }
}
