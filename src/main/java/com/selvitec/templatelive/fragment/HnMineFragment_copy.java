/*
 * Shows the signed-in user's profile page and reloads it from the "/app/1/getProfile" endpoint on
 * every onResume. A successful response stores the profile in mInfoBean and fills the header
 * views. It also installs a new grid adapter, whose item count and labels depend on whether the
 * profile's livename parses to a positive number. Header clicks and grid item clicks read the
 * stored profile state (mInfoBean, mUserId, mUserImg, mIsanchor) and open the matching activities.
 * That state stays empty or null until the first successful response, so most click paths check it
 * first.
 */
package com.selvitec.templatelive.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.AuthenticationActivity;
import com.selvitec.templatelive.activity.EditInfoActivity;
import com.selvitec.templatelive.activity.FansContributionActivity;
import com.selvitec.templatelive.activity.HnMyFansActivity;
import com.selvitec.templatelive.activity.HnMyFocusActivity;
import com.selvitec.templatelive.activity.HnMyRankActivity;
import com.selvitec.templatelive.activity.HnPlayBackActivity;
import com.selvitec.templatelive.activity.HnSystemInfoActivity;
import com.selvitec.templatelive.activity.JoinRecordActivity;
import com.selvitec.templatelive.activity.MyProfitActivity;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;
import com.selvitec.templatelive.activity.SettingActivity;
import com.selvitec.templatelive.activity.TodayBalActivity;
import com.selvitec.templatelive.activity.UserBillActivity;
import com.selvitec.templatelive.activity.WinningRecordActivity;
import com.selvitec.templatelive.base.BaseFragment;
import com.selvitec.templatelive.bean.HnProfileBean;
import com.selvitec.templatelive.bean.model.HnProfileMode;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

public class HnMineFragment_copy extends BaseFragment implements AdapterView.OnItemClickListener {
    private String TAG = "HnMineFragment_copy";

    /**
     * Labels and icons are indexed by grid position. anchorImg has nine entries, matching the
     * nine-item anchor grid.
     */
    private String[] anchorContent = HnUiUtils.getStrings(R.array.user_center_anchor);
    private int[] anchorImg = new int[]{R.mipmap.live, R.mipmap.attention, R.mipmap.fanscontri, R.mipmap.fans, R.mipmap.shouyi, R.mipmap.zongshouyi, R.mipmap.zhanghu, R.mipmap.zhangdan, R.mipmap.dengji};
    /**
     * audienceImg has six entries, matching the six-item grid shown when isAnchor is false.
     */
    private String[] audienceContent = HnUiUtils.getStrings(R.array.user_center_audience);
    private int[] audienceImg = new int[]{R.mipmap.btn_check, R.mipmap.attention, R.mipmap.fans, R.mipmap.zhangdan, R.mipmap.zhanghu, R.mipmap.dengji};

    /**
     * A single Intent field is reused by every click branch. Each branch builds a fresh Intent
     * before starting an activity.
     */
    private Intent mIntent;
    private String mUserId;
    private String mUserImg;
    /**
     * Read only at grid position 0 for non-anchors: 0 opens the authentication screen, 2 shows a
     * waiting toast, and any other value does nothing.
     */
    private int mIsanchor;
    /**
     * Stays null until a getProfile response carries data. Click handlers check it before reading
     * profile values.
     */
    private HnProfileBean mInfoBean;
    @Bind(R.id.ll_topcontainer)
    LinearLayout mLlTopContainer;
    @Bind(R.id.iv_user_setting)
    ImageView mIvUserSetting;
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.fiv_user_avatar)
    FrescoImageView mFivUserAvatar;
    @Bind(R.id.tv_user_nick)
    TextView mTvUserNick;
    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;
    @Bind(R.id.iv_user_sex)
    ImageView mIvUserSex;
    /**
     * Bound to tv_join_rec; clicking it opens JoinRecordActivity.
     */
    @Bind(R.id.tv_join_rec)
    TextView mTvUserFansRank;
    @Bind(R.id.grid_user_con)
    GridView mGridUserCon;
    @Bind(R.id.tv_user_id)
    TextView mTvUserId;
    @Bind(R.id.tv_user_auth)
    TextView mTvUserAuth;


    @Override
    public View initView(LayoutInflater inflater) {
        // No parent is passed, so the layout's root gets no layout params from a container here.
        View view = inflater.inflate(R.layout.mine_framgnet_copy, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // Registers this fragment as the grid's item listener. The adapter itself is set later,
        // once a profile arrives.
        HnUiUtils.setTitlePadding(act, mLlTopContainer);
        mGridUserCon.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        Logger.d("----onResume--");
        // The request starts before super.onResume. Every resume refreshes the header and rebuilds
        // the grid adapter.
        executeNet();
        super.onResume();
    }

    private void executeNet() {
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getProfile",
                null, TAG, new HNResponseHandler<HnProfileMode>(this, HnProfileMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // model is filled by HNResponseHandler from the response as HnProfileMode.
                        // A null payload leaves every view unchanged.
                        mInfoBean = model.getD();
                        if (mInfoBean != null) {
                            // A new adapter per response picks up any change in anchor status,
                            // since the grid size and labels come from this bean.
                            UserAdapter adapter = new UserAdapter(mInfoBean);
                            mGridUserCon.setAdapter(adapter);
                            mIsanchor = mInfoBean.getIsanchor();
                            mUserImg = mInfoBean.getAvatar();
                            //设置头像
                            if (HNUtil.isNotEmpty(mUserImg)) {
                                // The avatar field holds only a file name, so a fixed upload URL
                                // prefix is prepended. An empty name keeps the current image.
                                mFivUserAvatar.setImageURI(Uri.parse("http://img.example/upload/" + mUserImg));
                            }
                            //设置昵称
                            String userNick = mInfoBean.getNick();
                            if (HNUtil.isNotEmpty(userNick)) {
                                mTvUserNick.setText(userNick);
                            }
                            //设置等级-财富等级
                            String userRanK = mInfoBean.getRichlvl();
                            if (HNUtil.isNotEmpty(userRanK)) {
                                mTvUserLevel.setText(userRanK);
                            }
                            String userSex = mInfoBean.getSex();
                            if (HNUtil.isNotEmpty(userSex)) {
                                // Only these two literal values change the icon. Any other
                                // non-empty value leaves the previous image in place.
                                if ("男".equals(userSex)) {
                                    mIvUserSex.setImageResource(R.mipmap.nanhai);
                                } else if ("女".equals(userSex)) {
                                    mIvUserSex.setImageResource(R.mipmap.nvhai);
                                }
                            }
                            //! 设置直播Id
                            mUserId = mInfoBean.getId();
                            if (HNUtil.isNotEmpty(mUserId)) {
                                mTvUserId.setText(HnUiUtils.getString(R.string.homepage_live_number) + mUserId);
                                // The user id is also saved under Constants.SP.V_NUMBER, so other
                                // screens can read it without this response.
                                PreferenceUtils.setString(Constants.SP.V_NUMBER, mUserId);
                            }
                            //! 设置是否是认证
                            String authName = mInfoBean.getLvlname();
                            if (HNUtil.isNotEmpty(authName)) {
                                mTvUserAuth.setText(authName);
                            } else {
                                // Without a level name the view shows the "nothing" string,
                                // instead of keeping old text.
                                mTvUserAuth.setText(HnUiUtils.getString(R.string.nothing));
                            }
                            //! 设置消息提示
                            int message = mInfoBean.getMessage();
                            String hasSys = mInfoBean.getHasNewMsg();
                            if (mIvMessage != null) {
                                // Either signal shows the new-message icon. For example, message 0
                                // with hasNewMsg null still picks message_new, because
                                // "0".equals(null) is false. Only message 0 together with
                                // hasNewMsg "0" shows the plain icon.
                                if ((message != 0) || !("0".equals(hasSys))) {
                                    mIvMessage.setImageResource(R.mipmap.message_new);
                                } else {
                                    mIvMessage.setImageResource(R.mipmap.message);
                                }
                            }
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        // On failure only a toast appears, and the fields keep the values from the
                        // last successful load.
                        HnToast.showToastShort(msg);
                    }
                }
        );
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.iv_user_setting, R.id.iv_message, R.id.fiv_user_avatar, R.id.tv_win_rec, R.id.tv_join_rec})
    public void onClick(View view) {
        // The header taps on setting, message and avatar do nothing until their profile data has
        // loaded. The two record entries always open.
        switch (view.getId()) {
            //! 设置
            case R.id.iv_user_setting:
                if (mInfoBean != null) {
                    mIntent = new Intent(getActivity(), SettingActivity.class);
                    // isAnchor parses the livename text, and the settings screen also receives the
                    // version code and download URL from the profile.
                    mIntent.putExtra(Constants.Intent.IS_ANCHOR, isAnchor(mInfoBean.getLivename()));
                    mIntent.putExtra("versionCode", mInfoBean.getAnversion());
                    mIntent.putExtra("downUrl", mInfoBean.getDownurl());
                    startActivity(mIntent);
                }
                break;
            //! 消息
            case R.id.iv_message:
                // Opening messages needs a non-empty mUserId, which is set only after a response
                // with an id.
                if (!TextUtils.isEmpty(mUserId)) {
                    mIntent = new Intent(getActivity(), HnSystemInfoActivity.class);
                    mIntent.putExtra("ownerid", mUserId);
                    startActivity(mIntent);
                }
                break;
            //! 用户头像
            case R.id.fiv_user_avatar:
                try {
                    if (mInfoBean != null) {
                        mIntent = new Intent(getActivity(), EditInfoActivity.class);
                        // The default intro string is replaced by the profile intro when
                        // HNUtil.isNotEmpty returns true for it.
                        String intro = getString(R.string.user_intro);
                        if (HNUtil.isNotEmpty(mInfoBean.getIntro())) {
                            intro = mInfoBean.getIntro();
                        }
                        mIntent.putExtra(Constants.Intent.USER_INTRO, intro);
                        startActivity(mIntent);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_win_rec:
                startActivity(new Intent(getActivity(), WinningRecordActivity.class));
                break;
            case R.id.tv_join_rec:
                startActivity(new Intent(getActivity(), JoinRecordActivity.class));
                break;

        }
    }

    private boolean isAnchor(String livename) {
        // Positive means anchor: "3" gives true and "0" gives false. Integer.parseInt throws
        // NumberFormatException for null or non-numeric text.
        return Integer.parseInt(livename) > 0 ? true : false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The meaning of a position depends on isAnchor, mirroring the label order the adapter
        // used. Positions 6 to 8 exist only in the nine-item anchor grid.
        switch (position) {
            //! 直播回放
            case 0:
                try {
                    // mInfoBean is dereferenced here before the null check below. When no profile
                    // is loaded, the surrounding catch absorbs the resulting NullPointerException.
                    if (isAnchor(mInfoBean.getLivename())) {
                        mIntent = new Intent(getActivity(), HnPlayBackActivity.class);
                        mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                        startActivity(mIntent);
                    } else {
                        if (mInfoBean != null) {
                            // Non-anchors with status 0 go to authentication, carrying the
                            // profile's msg as the failure text. Status 2 means the request is
                            // still under review.
                            if (mIsanchor == 0) {
                                HNUtil.log("是否是主播", "需要认证");
                                mIntent = new Intent(getActivity(), AuthenticationActivity.class);
                                mIntent.putExtra("failureMsg", mInfoBean.getMsg());
                                startActivity(mIntent);
                            } else if (mIsanchor == 2) {
                                HNUtil.log("是否是主播", "正在认证");
                                HnToast.showToastShort(HnUiUtils.getString(R.string.main_certification_audit_wait));
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            //! 我的关注
            case 1:
                mIntent = new Intent(getActivity(), HnMyFocusActivity.class);
                mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                startActivity(mIntent);
                break;
            //! 贡献榜
            case 2:
                if (mInfoBean != null) {
                    // Anchors open the contribution list, which needs a non-empty user id.
                    // Non-anchors see their fans list at this position instead.
                    if (isAnchor(mInfoBean.getLivename())) {
                        if (!TextUtils.isEmpty(mUserId)) {
                            mIntent = new Intent(getActivity(), FansContributionActivity.class);
                            mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                            startActivity(mIntent);
                        }
                    } else {
                        mIntent = new Intent(getActivity(), HnMyFansActivity.class);
                        mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                        startActivity(mIntent);
                    }
                }
                break;
            //! 我的粉丝
            case 3:
                if (mInfoBean != null) {
                    if (isAnchor(mInfoBean.getLivename())) {
                        mIntent = new Intent(getActivity(), HnMyFansActivity.class);
                        mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                        startActivity(mIntent);
                    } else {
                        // For non-anchors, position 3 is the bill entry, so no user id is passed.
                        Intent intent = new Intent(getActivity(), UserBillActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            //!  我的收益
            case 4:
                try {
                    if (mInfoBean != null) {
                        // Anchors see the daily balance at position 4. Non-anchors get the account
                        // screen with the avatar URL and the coin balance.
                        if (isAnchor(mInfoBean.getLivename())) {
                            Intent todayBal = new Intent(getActivity(), TodayBalActivity.class);
                            startActivity(todayBal);
                        } else {
                            mIntent = new Intent(getActivity(), RechargeOrMyAccountActivity.class);
                            mIntent.putExtra(Constants.Intent.USER_HEADIMG, "http://img.example/upload/" + mUserImg);
                            mIntent.putExtra(Constants.Intent.USER_MONEY, mInfoBean.getCoin());
                            startActivity(mIntent);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    if (mInfoBean != null) {
                        if (isAnchor(mInfoBean.getLivename())) {
                            // Anchors open the profit screen with their coin balance, and
                            // non-anchors open their rank.
                            mIntent = new Intent(getActivity(), MyProfitActivity.class);
                            mIntent.putExtra(Constants.Intent.USER_MONEY, mInfoBean.getCoin());
                            startActivity(mIntent);
                        } else {
                            mIntent = new Intent(getActivity(), HnMyRankActivity.class);
                            mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                            startActivity(mIntent);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // Only the anchor grid reaches positions 6 to 8, so they skip the anchor check.
                // They open account, bill and rank, which are at positions 4, 3 and 5 for
                // non-anchors.
                mIntent = new Intent(getActivity(), RechargeOrMyAccountActivity.class);
                mIntent.putExtra(Constants.Intent.USER_HEADIMG, "http://img.example/upload/" + mUserImg);
                mIntent.putExtra(Constants.Intent.USER_MONEY, mInfoBean.getCoin());
                startActivity(mIntent);
                break;
            case 7:
                Intent intent = new Intent(getActivity(), UserBillActivity.class);
                startActivity(intent);
                break;
            case 8:
                mIntent = new Intent(getActivity(), HnMyRankActivity.class);
                mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                startActivity(mIntent);

                break;
        }
    }

    /**
     * Holds the profile it was built with, so its count and labels stay fixed until executeNet
     * installs a new adapter.
     */
    public class UserAdapter extends BaseAdapter {

        private final HnProfileBean infoBean;

        public UserAdapter(HnProfileBean infoBean) {
            this.infoBean = infoBean;
        }

        @Override
        public int getCount() {
            // For example, livename "1" gives nine cells with anchor labels and "0" gives six with
            // audience labels.
            return isAnchor(infoBean.getLivename()) ? 9 : 6;
        }

        @Override
        public Object getItem(int position) {
            // Items carry no data or ids. onItemClick decides what to open from the position
            // alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view keeps its holder in the view tag, so the holder's binding runs once
            // per inflated cell.
            if (convertView == null) {
                convertView = View.inflate(act, R.layout.item_user_center, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            boolean isAnchor = isAnchor(infoBean.getLivename());
            if (isAnchor) {
                // The anchor branch makes both views visible again. The audience branch leaves
                // visibility as the layout or a recycled cell set it.
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mIvPic.setVisibility(View.VISIBLE);
                // Indexes rely on getCount: with nine anchor cells, the positions run from 0 to 8
                // within the nine-entry icon array.
                holder.mTvContent.setText(anchorContent[position]);
                holder.mIvPic.setImageResource(anchorImg[position]);
            } else {
                holder.mTvContent.setText(audienceContent[position]);
                holder.mIvPic.setImageResource(audienceImg[position]);
            }
            return convertView;
        }

        public class ViewHolder {
            @Bind(R.id.iv_pic)
            ImageView mIvPic;
            @Bind(R.id.tv_content)
            TextView mTvContent;

            /**
             * ButterKnife.bind fills mIvPic and mTvContent from the cell view through this
             * holder's view binder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
