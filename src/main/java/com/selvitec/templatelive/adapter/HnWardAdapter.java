/*
 * Lists people from a caller-supplied list of `HnPersonWardBean`: each row shows nick, wealth
 * level, intro, a sex icon, an avatar and a follow button. Tapping the avatar or the whole row
 * opens that person's profile page, provided a logged-in uid is found in the cookies. The follow
 * button sends addFollow or cancelFollow depending on the bean's `isfollow` flag. On success the
 * handler updates the flag and the label, then calls `notifyDataSetChanged`, so the next bind
 * picks the opposite action. The list is held by reference and changed in place by those handlers.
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
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnPersonWardBean;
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

/**
 * The adapter is typed on the base `RecyclerView.ViewHolder`, so binding casts each holder to the
 * nested `ViewHolder`.
 */
public class HnWardAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HnPersonWardBean> mWardBeen;

    public HnWardAdapter(Context context, List<HnPersonWardBean> list) {
        this.mContext = context;
        this.mWardBeen = list;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ward_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        String mId = mWardBeen.get(position).getId();
        // An empty id skips every setter and listener below, so the holder keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(mId)) {
            if (!TextUtils.isEmpty(mWardBeen.get(position).getNick())) {
                ((ViewHolder) holder).personName.setText(mWardBeen.get(position).getNick());
            } else {
                ((ViewHolder) holder).personName.setText("");
            }
            if (!TextUtils.isEmpty(mWardBeen.get(position).getRichlvl())) {
                ((ViewHolder) holder).personRank.setText(mWardBeen.get(position).getRichlvl());
            } else {
                ((ViewHolder) holder).personRank.setText("");
            }
            if (!TextUtils.isEmpty(mWardBeen.get(position).getIntro())) {
                ((ViewHolder) holder).personDetal.setText(mWardBeen.get(position).getIntro());
            } else {
                ((ViewHolder) holder).personDetal.setText("");
            }
            String sex = mWardBeen.get(position).getSex();
            ((ViewHolder) holder).personSex.setBackgroundResource(0);
            if (!TextUtils.isEmpty(sex)) {
                // Only these two values set an icon. Any other value shows no icon.
                if ("女".equals(sex)) {
                    Logger.d("--性别--11" + sex);
                    ((ViewHolder) holder).personSex.setBackgroundResource(R.mipmap.nvhai);
                } else if ("男".equals(sex)) {
                    Logger.d("--性别--22" + sex);
                    ((ViewHolder) holder).personSex.setBackgroundResource(R.mipmap.nanhai);
                }

            }


            // The avatar is a relative path joined to the upload base URL. An empty value passes a
            // null Uri to clear the old image.
            String imgUrl = mWardBeen.get(position).getAvatar();
            if (!TextUtils.isEmpty(imgUrl)) {
                Logger.d("---头像--http://live.example/upload/" + imgUrl);
                ((ViewHolder) holder).personImg.setImageURI(Uri.parse("http://live.example/upload/" + imgUrl));
            } else {
                ((ViewHolder) holder).personImg.setImageURI((Uri) null);
            }

            //头像
            ((ViewHolder) holder).personImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAnchorInfo(position);
                }
            });

            //整体布局
            ((ViewHolder) holder).personInfoRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAnchorInfo(position);
                }
            });
            //关注/取消关注
            final boolean isfollow = mWardBeen.get(position).isIsfollow();
            if (isfollow) {
                ((ViewHolder) holder).blackRemover.setText("已关注");
                ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked case: a bean with `isfollow` true shows 已关注. A click sends
                        // cancelFollow, and on success the flag becomes false and the text is set
                        // to +关注. The rebind that follows sets 关注 and a listener that calls
                        // `settingFocus`.
                        settingNoFocus(mWardBeen.get(position).getId(), ((ViewHolder) holder).blackRemover, position);
                    }
                });
            } else {
                ((ViewHolder) holder).blackRemover.setText("关注");
                ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settingFocus(mWardBeen.get(position).getId(), ((ViewHolder) holder).blackRemover, position);
                    }
                });
            }
        }

    }

    /**
     * 跳转到个人主页
     *
     * @param position
     */
    public void goToAnchorInfo(int position) {
        // Reads the uid from persisted cookies on each call; with no uid, nothing happens.
        PersistentCookieStore cookie = new PersistentCookieStore(HnUiUtils.getContext());
        List<Cookie> cookies = cookie.getCookies();
        String uid = CommonUtil.getCookieUid(cookies); //用户的id
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The position is looked up again at click time, so this reads whatever bean is at
            // that index in the list now.
            intent.putExtra(Constants.Intent.ANCHOR_ID, mWardBeen.get(position).getId());
            intent.putExtra("ownerId", uid);
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return mWardBeen != null ? mWardBeen.size() : 0;
    }

    /**
     * Child views are looked up once per holder; the fields are public because the adapter reaches
     * them through a cast.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView blackRemover;
        public FrescoImageView personImg;
        public TextView personName;
        public TextView personRank;
        public ImageView personSex;
        public TextView personDetal;
        public RelativeLayout personInfoRl;

        public ViewHolder(View itemView) {
            super(itemView);
            blackRemover = (TextView) itemView.findViewById(R.id.black_remove_tv);
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id.person_rank_tv);
            personSex = (ImageView) itemView.findViewById(R.id.person_sex_img);
            personDetal = (TextView) itemView.findViewById(R.id.black_detil_tv);
            personInfoRl = (RelativeLayout) itemView.findViewById(R.id.recy_info_rl);
        }
    }

    /**
     * 取消关注
     *
     * @param whoIsFocus 被关注用户的id
     * @param textView
     */
    private void settingNoFocus(String whoIsFocus, final TextView textView, final int position) {
        // The request is built with the context from `HnUiUtils` rather than the adapter's
        // `mContext`.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // `uid` here is the target person's id, not the logged-in user's, which travels in the
        // cookies.
        param.put("uid", whoIsFocus);  //被关注人的id
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelFollow", param,
                "取消关注", new HNResponseHandler<HnSettingFocusMode>(HnSettingFocusMode.class) {
                    @Override
                    public void hnSuccess(String responseBody) {
                        Logger.d("--search--111--");
                        // The bean is updated before `notifyDataSetChanged`, so the rebind reads
                        // false and switches the button to the follow action.
                        mWardBeen.get(position).setIsfollow(false);
                        textView.setText("+关注");
                        HnWardAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void hnErr(int errCode, String errMsg) {
                        // On failure the flag and label are left unchanged; only a short toast is
                        // shown.
                        HnToast.showToastShort("关注失败");
                        Logger.d("--search--222--");
                    }
                });
    }

    /**
     * @param whoIsFocus 被关注用户的id
     * @param textView   TextView
     */
    private void settingFocus(String whoIsFocus, final TextView textView, final int position) {
        // The parameter object is built even when the id check below fails and no request is sent.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        // The addFollow request is sent only when HNUtil.isNotEmpty(whoIsFocus) returns true.
        // Otherwise the click has no effect.
        if (HNUtil.isNotEmpty(whoIsFocus)) {
            param.put("uid", whoIsFocus);  //被关注人的id
            CommonUtil.request(HnUiUtils.getContext(), "/app/1/addFollow", param,
                    "关注", new HNResponseHandler<HnSettingFocusMode>(HnSettingFocusMode.class) {
                        @Override
                        public void hnSuccess(String responseBody) {
                            // Setting the flag to true before the refresh makes the rebind show
                            // 已关注 and attach the cancel listener.
                            mWardBeen.get(position).setIsfollow(true);
                            textView.setText("已关注");
                            HnWardAdapter.this.notifyDataSetChanged();
                            Logger.d("--search--333--");
                        }

                        @Override
                        public void hnErr(int errCode, String errMsg) {
                            // A failed follow request is only logged; the flag, the label and the
                            // listener all stay as they were.
                            Logger.d("--search--444--");
                        }
                    });
        }
    }
}
