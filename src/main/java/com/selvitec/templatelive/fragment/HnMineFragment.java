/*
 * Shows the signed-in user's profile page: each time the fragment resumes it requests the profile
 * from the server, caches the values later taps need, and fills the header, counters and
 * role-dependent rows. Most of the layout depends on isAnchor, which parses the livename field as
 * an integer; above zero the page shows anchor items (live count, profit, account, today's
 * balance), otherwise viewer items (authentication entry, following count, recharge). onClick then
 * reads the cached mInfoBean, mUserId, mUserImg, mUserIntro and mIsanchor to choose which activity
 * to start and which extras to pass, so taps before the first successful response see nulls or
 * defaults.
 */
package com.selvitec.templatelive.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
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
import com.selvitec.templatelive.activity.MyProfitActivity;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;
import com.selvitec.templatelive.activity.SettingActivity;
import com.selvitec.templatelive.activity.TodayBalActivity;
import com.selvitec.templatelive.activity.UserBillActivity;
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

/**
 * 个人信息页面
 */
public class HnMineFragment extends BaseFragment {

    @Bind(R.id.mine_message_img)
    ImageView mMineMessageImg;
    @Bind(R.id.main_header_img)
    FrescoImageView mMainHeaderImg;
    @Bind(R.id.user_id_tv)
    TextView mUserIdTv;
    @Bind(R.id.mine_copy_number_tv)
    TextView mMineCopyNumberTv;
    @Bind(R.id.info_1)
    LinearLayout mInfo1;
    @Bind(R.id.user_nick_tv)
    TextView mUserNickTv;
    @Bind(R.id.user_sex_img)
    ImageView mUserSexImg;
    @Bind(R.id.edit_info)
    ImageView mEditInfo;
    @Bind(R.id.info_2)
    LinearLayout mInfo2;
    @Bind(R.id.mine_signature_tv)
    TextView mMineSignatureTv;
    @Bind(R.id.mine_live_count_tv)
    TextView mMineLiveCountTv;
    @Bind(R.id.mine_live_linear)
    LinearLayout mMineLiveLinear;
    @Bind(R.id.mine_focus_count_tv)
    TextView mMineFocusCountTv;
    @Bind(R.id.following_or_profit)
    LinearLayout mFollowingOrProfit;
    @Bind(R.id.recharge_or_myaccount)
    LinearLayout mRechargeOrMyaccount;
    @Bind(R.id.info_container)
    RelativeLayout mInfoContainer;
    @Bind(R.id.fans_contribution)
    RelativeLayout mFansContribution;
    @Bind(R.id.mine_myrank_rela)
    RelativeLayout mMineMyrankRela;
    @Bind(R.id.mine_myfans_rela)
    RelativeLayout mMineMyfansRela;
    @Bind(R.id.authenticationorfollowing)
    RelativeLayout mAuthenticationorfollowing;
    @Bind(R.id.setting)
    RelativeLayout mSetting;
    @Bind(R.id.user_rank_tv)
    TextView mUserRankTv;
    @Bind(R.id.user_rank_lier)
    LinearLayout mUserRankLier;
    @Bind(R.id.mine_live_tv)
    TextView mMineLiveTv;
    @Bind(R.id.mine_focus_tv)
    TextView mMineFocusTv;
    @Bind(R.id.mine_money_count_tv)
    TextView mMineMoneyCountTv;
    @Bind(R.id.mine_money_tv)
    TextView mMineMoneyTv;
    @Bind(R.id.mine_myfocus_rela)
    RelativeLayout mMineMyfocusRela;
    @Bind(R.id.user_authentication_tv)
    TextView mUserAuthenticationTv;
    @Bind(R.id.user_authentication_lvlname)
    TextView mUserAuthenticationLvlname;
    @Bind(R.id.user_authentication_lr)
    LinearLayout mUserAuthenticationLr;
    @Bind(R.id.mine_money_hb)
    TextView mMineMoneyHb;
    @Bind(R.id.rl_today_bal)
    RelativeLayout mRlTodayBal;
    @Bind(R.id.rl_my_billy)
    RelativeLayout mRlMyBilly;
    @Bind(R.id.top_bar)
    RelativeLayout mTopBar;
    /**
     * A single Intent reused across click cases; each case builds a new one before starting it.
     */
    private Intent mIntent;
    /**
     * Null until the first successful profile response; onClick cases either check it for null or
     * catch the NullPointerException it causes.
     */
    private HnProfileBean mInfoBean;
    /**
     * Server-side user id; used as the copied number and as the USER_ID extra for several screens.
     */
    private String mUserId;
    /**
     * Assigned in initData; the copy-number click depends on it being set.
     */
    private ClipboardManager mClipboard;
    private String mUserIntro;
    /**
     * Relative avatar name; the full image address is formed by prefixing the media upload path in
     * both the header and the recharge extra.
     */
    private String mUserImg;
    /**
     * Any value other than 0 or 2 makes both authentication handlers do nothing, and before the
     * profile loads it stays at Java's default of 0.
     */
    private int mIsanchor; //0需要认证  2正在认证

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the layout's root attributes are not
        // resolved against a container and the fragment machinery attaches the view itself.
        View view = inflater.inflate(R.layout.mine_framgnet, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // Taken from the application context returned by HnUiUtils, so it does not depend on the
        // fragment being attached.
        mClipboard = (ClipboardManager) HnUiUtils.getContext().getSystemService(Context
                .CLIPBOARD_SERVICE);
        HnUiUtils.setTitlePadding(act, mInfoContainer);
    }

    @Override
    public void onResume() {
        Logger.d("----onResume--");
        // The request is made on every resume, before the superclass call, so returning from the
        // edit, recharge or authentication screens shows refreshed data.
        executeNet();
        super.onResume();
    }

    /**
     * 联网请求
     */
    private void executeNet() {
        // Null request parameters; the handler is tied to this fragment and parses into
        // HnProfileMode, so model already holds the parsed response when hnSuccess runs.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getProfile", null, "获取用户详情页面", new HNResponseHandler<HnProfileMode>(this, HnProfileMode.class) {
            @Override
            public void hnSuccess(String response) {
                Logger.d("--用户信息--" + model.getD());
                mInfoBean = model.getD();
                // Today's balance row depends on role: livename "3" makes it visible, "0" hides
                // it.
                if (isAnchor(mInfoBean.getLivename())) {
                    mRlTodayBal.setVisibility(View.VISIBLE);
                } else {
                    mRlTodayBal.setVisibility(View.GONE);
                }

                //用户头像
                mUserImg = mInfoBean.getAvatar();

                // With an empty avatar, the header keeps whatever image it showed before rather
                // than being cleared.
                if (HNUtil.isNotEmpty(mUserImg)) {
                    Logger.d("--头像url--" + "http://media.example/upload/" + mUserImg);
                    mMainHeaderImg.setImageURI(Uri.parse("http://media.example/upload/" + mUserImg));
                }

                //用户号码
                mUserId = mInfoBean.getId();

                // The id is shown with a localized prefix and also saved under V_NUMBER so other
                // screens can read it from preferences.
                if (HNUtil.isNotEmpty(mUserId)) {
                    mUserIdTv.setText(HnUiUtils.getString(R.string.homepage_live_number) + mUserId);
                    PreferenceUtils.setString(Constants.SP.V_NUMBER, mUserId);
                }

                //用户昵称
                String userNick = mInfoBean.getNick();
                if (HNUtil.isNotEmpty(userNick)) {
                    mUserNickTv.setText(userNick);
                }

                //用户性别
                String userSex = mInfoBean.getSex();
                // Only the two exact sex values change the icon; any other non-empty value leaves
                // the previous background in place.
                if (HNUtil.isNotEmpty(userSex)) {
                    if ("男".equals(userSex)) {
                        mUserSexImg.setBackgroundResource(R.mipmap.nanhai);
                    } else if ("女".equals(userSex)) {
                        mUserSexImg.setBackgroundResource(R.mipmap.nvhai);
                    }
                }

                //用户等级
                String userRanK = mInfoBean.getRichlvl();
                if (HNUtil.isNotEmpty(userRanK)) {
                    mUserRankTv.setText(userRanK);
                }

                //主播等级
                String userLvlname = mInfoBean.getLivename();
                // livename "0" gets the fixed authentication label; any other value gets the
                // localized mine_authenticate text followed by a colon.
                if (HNUtil.isNotEmpty(userLvlname)) {
                    if ("0".equals(userLvlname)) {
                        mUserAuthenticationTv.setText("认证：");
                    } else {
                        mUserAuthenticationTv.setText(HnUiUtils.getString(R.string.mine_authenticate) + ":");
                    }

                }

                //观众等级
                String livename = mInfoBean.getLvlname();
                // An empty level name falls back to the localized "nothing" string, so a value
                // left from an earlier response is replaced.
                if (HNUtil.isNotEmpty(livename)) {
                    mUserAuthenticationLvlname.setText(livename);
                } else {
                    mUserAuthenticationLvlname.setText(HnUiUtils.getString(R.string.nothing));
                }

                //个人介绍
                mUserIntro = mInfoBean.getIntro();
                Logger.d("--个人简介-->" + mUserIntro);
                // The same user_intro fallback is used by the edit click, so the edit screen gets
                // the text shown here.
                if (HNUtil.isNotEmpty(mUserIntro)) {
                    mMineSignatureTv.setText(mUserIntro);
                } else {
                    mMineSignatureTv.setText(R.string.user_intro);
                }

                //根据身份不同  更新信息    0代表观众   大于0代表主播
                if (isAnchor(mInfoBean.getLivename())) {
                    mMineLiveTv.setText(HnUiUtils.getString(R.string.live));
                    mMineLiveCountTv.setVisibility(View.VISIBLE);
                    int livecount = mInfoBean.getLivecount();
                    Logger.d("--直播次数--"+livecount);
                    mMineLiveCountTv.setText(livecount + "");
                    //用户主播总收益
                    String userDot = mInfoBean.getDot();
                    if (HNUtil.isNotEmpty(userDot)) {
                        mMineFocusCountTv.setText(userDot);
                    } else {
                        // Placeholder text shown when the server sends no profit value.
                        mMineFocusCountTv.setText("00.0￥");
                    }
                    mMineFocusTv.setText(HnUiUtils.getString(R.string.mine_profit));

                    //用户可提现总收益
                    String userCoin = mInfoBean.getCoin();
                    if (HNUtil.isNotEmpty(userCoin)) {
                        mMineMoneyCountTv.setText(userCoin);
                        // Only the anchor branch saves the coin value under V_MONEY; the viewer
                        // branch displays coin without persisting it.
                        PreferenceUtils.setString(Constants.SP.V_MONEY,userCoin);
                    } else {
                        mMineMoneyCountTv.setText("00.0￥");
                    }
                    mMineMoneyTv.setText("账户");
                    // Anchors get the focus row and lose the authentication row; the fans
                    // contribution row is shown in both branches.
                    mAuthenticationorfollowing.setVisibility(View.GONE);
                    mMineMyfocusRela.setVisibility(View.VISIBLE);
                    mFansContribution.setVisibility(View.VISIBLE);
                } else {
                    //设置主播认证
                    mMineLiveTv.setText("认证");
                    // For viewers the live slot becomes the authentication entry, so its count
                    // view is hidden and the focus row is removed.
                    mMineLiveCountTv.setVisibility(View.GONE);
                    mFansContribution.setVisibility(View.VISIBLE);
                    mMineMyfocusRela.setVisibility(View.GONE);
                    //关注数
                    String userFocusCount = mInfoBean.getFollowings();
                    if (HNUtil.isNotEmpty(userFocusCount)) {
                        mMineFocusCountTv.setText(userFocusCount);
                    } else {
                        // An empty following count displays "0".
                        mMineFocusCountTv.setText("0");
                    }

                    mMineFocusTv.setText("关注");
                    String userMoneyCount = mInfoBean.getCoin();
                    if (HNUtil.isNotEmpty(userMoneyCount)) {
                        mMineMoneyCountTv.setText(userMoneyCount);
                    } else {
                        mMineMoneyCountTv.setText("00.0￥");
                    }
                    mMineMoneyTv.setText("充值");
                }

                //更新直播次数
                int userLiveCount = mInfoBean.getLivecount();
                Logger.d("--直播次数--"+userLiveCount);
                if (userLiveCount==0) {
                    mMineLiveCountTv.setText("0");
                } else {
                    mMineLiveCountTv.setText(userLiveCount + "");
                }


                //是否是主播的标识   0需要认证  2正在认证
                mIsanchor = mInfoBean.getIsanchor();
                HNUtil.log("是否是主播：", "mIsanchor:");

            }


            @Override
            public void hnErr(int errCode, String msg) {
                // On failure only the server message is shown, and views and cached fields keep
                // their values from the last successful load.
                HnToast.showToastShort(msg);
            }
        });
    }


    /**
     * Left empty because click listeners are attached by the ViewBinder rather than here.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * The 15 ids listed match the views that the ViewBinder wires to this method; a new clickable
     * view needs its id both here and a case below.
     */
    @OnClick({R.id.mine_message_img, R.id.main_header_img, R.id.mine_copy_number_tv, R.id
            .mine_live_linear, R.id.following_or_profit, R.id.recharge_or_myaccount, R.id
            .fans_contribution, R.id.mine_myrank_rela, R.id.mine_myfans_rela, R.id
            .mine_myfocus_rela, R.id.authenticationorfollowing, R.id.setting, R.id.rl_my_billy, R
            .id.edit_info, R.id.rl_today_bal})
    public void onClick(View view) {
        ClipData myClip;
        switch (view.getId()) {
            //系统消息界面
            case R.id.mine_message_img:
                mIntent = new Intent(getActivity(), HnSystemInfoActivity.class);
                // If tapped before the profile loads, the ownerid extra is null.
                mIntent.putExtra("ownerid", mUserId);
                startActivity(mIntent);
                break;

            //编辑信息界面
            case R.id.main_header_img:
            case R.id.edit_info:
                // If the profile hasn't loaded, the intro falls back to the user_intro string.
                try {
                    mIntent = new Intent(getActivity(), EditInfoActivity.class);
                    String intro = getString(R.string.user_intro);
                    if (HNUtil.isNotEmpty(mUserIntro)) {
                        intro = mUserIntro;
                    }
                    mIntent.putExtra(Constants.Intent.USER_INTRO, intro);
                    startActivity(mIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            //复制号码
            case R.id.mine_copy_number_tv:
                // The toast appears whether or not mUserId has been loaded yet.
                myClip = ClipData.newPlainText("text", mUserId);
                mClipboard.setPrimaryClip(myClip);
                HnToast.showToastShort("复制成功");
                break;

            //直播回放
            case R.id.mine_live_linear:
                // Before the profile loads, mInfoBean.getLivename throws a NullPointerException
                // that the catch prints, so the tap has no effect.
                try {
                    if (isAnchor(mInfoBean.getLivename())) {
                        mIntent = new Intent(getActivity(), HnPlayBackActivity.class);
                        mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                        startActivity(mIntent);
                    } else {
                        if (mInfoBean != null) {
                            HNUtil.log("是否是主播", "isanchor:" + mIsanchor);
                            // Status 0 opens authentication with the server's msg as the failure
                            // reason, 2 shows a "review in progress" toast, and other values do
                            // nothing.
                            if (mIsanchor == 0) {
                                HNUtil.log("是否是主播", "需要认证");
                                mIntent = new Intent(getActivity(), AuthenticationActivity.class);
                                mIntent.putExtra("failureMsg", mInfoBean.getMsg());
                                startActivity(mIntent);
                            }else if(mIsanchor==2){
                                HNUtil.log("是否是主播","正在认证");
                                HnToast.showToastShort("您的认证正在审核中，请耐心等待！");
                            }
                        }
                    }


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;

            //关注或收益界面
            case R.id.following_or_profit:
                try {
                    // Anchors go to the profit screen without extras; viewers go to their
                    // following list with their user id.
                    if (isAnchor(mInfoBean.getLivename())) {
                        mIntent = new Intent(getActivity(), MyProfitActivity.class);
                    } else {
                        mIntent = new Intent(getActivity(), HnMyFocusActivity.class);
                        mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                    }
                    startActivity(mIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


                break;

            //充值
            case R.id.recharge_or_myaccount:
                try {
                    mIntent = new Intent(getActivity(), RechargeOrMyAccountActivity.class);
                    // Both extras come from the last loaded profile; a null mInfoBean throws in
                    // getCoin before startActivity, so nothing opens.
                    mIntent.putExtra(Constants.Intent.USER_HEADIMG, "http://media.example/upload/" + mUserImg);
                    mIntent.putExtra(Constants.Intent.USER_MONEY, mInfoBean.getCoin());
                    startActivity(mIntent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rl_today_bal:
                //今日收益界面
                Intent todayBal = new Intent(getActivity(), TodayBalActivity.class);
                startActivity(todayBal);
                break;

            //粉丝贡献榜
            case R.id.fans_contribution:
                // Passes the current user id so the contribution list is for this user.
                mIntent = new Intent(getActivity(), FansContributionActivity.class);
                mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                startActivity(mIntent);
                break;

            case R.id.rl_my_billy:
                Intent intent = new Intent(getActivity(), UserBillActivity.class);
                startActivity(intent);
                break;

            //我的排行界面
            case R.id.mine_myrank_rela:
                mIntent = new Intent(getActivity(), HnMyRankActivity.class);
                mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                startActivity(mIntent);
                break;

            case R.id.mine_myfans_rela:
                //我的粉丝界面
                mIntent = new Intent(getActivity(), HnMyFansActivity.class);
                mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                startActivity(mIntent);

                break;

            case R.id.authenticationorfollowing:
                HNUtil.log("是否是主播", "点击了认证");
                // Same authentication logic as the viewer path of mine_live_linear, but guarded by
                // a null check instead of a catch.
                if (mInfoBean != null) {
                    HNUtil.log("是否是主播", "isanchor:" + mIsanchor);
                    if (mIsanchor == 0) {
                        HNUtil.log("是否是主播", "需要认证");
                        mIntent = new Intent(getActivity(), AuthenticationActivity.class);
                        mIntent.putExtra("failureMsg", mInfoBean.getMsg());
                        startActivity(mIntent);
                    }else if(mIsanchor==2){
                        HNUtil.log("是否是主播","正在认证");
                        HnToast.showToastShort("您的认证正在审核中，请耐心等待！");
                    }
                }
                break;

            case R.id.mine_myfocus_rela:
                //跟着前往我关注的界面
                mIntent = new Intent(getActivity(), HnMyFocusActivity.class);
                mIntent.putExtra(Constants.Intent.USER_ID, mUserId);
                startActivity(mIntent);

                break;

            case R.id.setting:
                //设置界面
                if (mInfoBean != null) {

                    mIntent = new Intent(getActivity(), SettingActivity.class);
                    mIntent.putExtra(Constants.Intent.IS_ANCHOR, isAnchor(mInfoBean.getLivename()));
                    mIntent.putExtra("versionCode", mInfoBean.getAnversion());
                    mIntent.putExtra("downUrl", mInfoBean.getDownurl());
                    startActivity(mIntent);

                }
                break;
        }
    }

    /**
     * livename must be a decimal integer string, otherwise parseInt throws NumberFormatException;
     * "5" returns true, while "0" and "-1" return false.
     */
    private boolean isAnchor(String livename) {
        //用户主播吗   0代表观众   大于0代表主播
        if (Integer.parseInt(livename) > 0) {
            return true;
        } else {
            return false;
        }
    }
}
