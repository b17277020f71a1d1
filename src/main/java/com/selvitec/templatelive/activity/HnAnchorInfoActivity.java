/*
 * Shows one user's profile page: the user's details from the server at the top, and below them
 * three paged lists (live replays, accounts followed, followers), of which one is visible at a
 * time. onResume fetches the details again, and that response fills the header and sets the follow
 * and blacklist flags read by the toggle clicks. A tab click resets that tab's page to 1 and marks
 * the next response as a refresh, so the list is cleared before new items are added. A bottom pull
 * on the refresh layout advances the selected tab's page and appends to the list. Every server
 * call goes through CommonUtil.request with a typed response handler, and on success the handler
 * updates the shared lists, adapters, flags and views.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.HnPersonFansAdapter;
import com.selvitec.templatelive.adapter.HnPersonFocusAdapter;
import com.selvitec.templatelive.adapter.HnPersonLiveAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnAnchorInfoBean;
import com.selvitec.templatelive.bean.HnHomePBackBean;
import com.selvitec.templatelive.bean.HnPersionFocusBean;
import com.selvitec.templatelive.bean.HnPersonFansBean;
import com.selvitec.templatelive.bean.model.HnAnchorInfoMode;
import com.selvitec.templatelive.bean.model.HnDelBlackMode;
import com.selvitec.templatelive.bean.model.HnHomePBackMode;
import com.selvitec.templatelive.bean.model.HnPersionFocusMode;
import com.selvitec.templatelive.bean.model.HnPersonFansMode;
import com.selvitec.templatelive.bean.model.HnSettingFocusMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.HomePageFollowEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.FullyLinearLayoutManager;
import com.selvitec.templatelive.widget.HnRecyclerLine;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.selvitec.templatelive.widget.MyScrollView;
import com.selvitec.templatelive.widget.SwipeRefreshLayoutDirection;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnAnchorInfoActivity extends BaseActivity {

    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    @Bind(R.id.info_head_img)
    FrescoImageView mInfoHeadImg;
    @Bind(R.id.info_nickname_tv)
    TextView mInfoNicknameTv;
    @Bind(R.id.room_user_rank)
    LinearLayout mRoomUserRank;
    @Bind(R.id.info_nickname_liear)
    LinearLayout mInfoNicknameLiear;
    @Bind(R.id.info_vnumber_tv)
    TextView mInfoVnumberTv;
    @Bind(R.id.info_intro_tv)
    TextView mInfoIntroTv;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.info_isfocus_tv)
    TextView mInfoIsfocusTv;
    @Bind(R.id.view_line2)
    View mViewLine2;
    @Bind(R.id.info_private_tv)
    TextView mInfoPrivateTv;
    @Bind(R.id.view_line3)
    View mViewLine3;
    @Bind(R.id.info_blacklist_tv)
    TextView mInfoBlacklistTv;
    @Bind(R.id.info_fansroom_img)
    ImageView mInfoFansroomImg;
    @Bind(R.id.view_line4)
    View mViewLine4;
    @Bind(R.id.info_live_tv)
    TextView mInfoLiveTv;
    @Bind(R.id.info_focus_tv)
    TextView mInfoFocusTv;
    @Bind(R.id.room_line)
    View mRoomLine;
    @Bind(R.id.info_fans_tv)
    TextView mInfoFansTv;
    @Bind(R.id.room_intro_rela)
    LinearLayout mRoomIntroRela;
    @Bind(R.id.info_rank_tv)
    TextView mInfoRankTv;

    /**
     * Tab header rows. A click selects the matching list through clickLiveLayout, clickFocesLayout
     * or clickFansLayout.
     */
    @Bind(R.id.info_live_re)
    LinearLayout mInfoLiveRe;
    @Bind(R.id.info_focus_re)
    LinearLayout mInfoFocusRe;
    @Bind(R.id.info_fans_re)
    LinearLayout mInfoFansRe;

    /**
     * Tab labels. They are recoloured together with the count texts above them to mark the
     * selected tab.
     */
    @Bind(R.id.info_live_te)
    TextView mInfoLiveTe;
    @Bind(R.id.info_focus_te)
    TextView mInfoFocusTe;
    @Bind(R.id.info_fans_te)
    TextView mInfoFansTe;

    /**
     * Only one of these lists is VISIBLE at a time; the other two are GONE.
     */
    @Bind(R.id.info_contaier_live)
    RecyclerView mInfoContaierLive;
    @Bind(R.id.info_contaier_focus)
    RecyclerView mInfoContaierFocus;
    @Bind(R.id.info_contaier_fans)
    RecyclerView mInfoContaierFans;
    @Bind(R.id.scrollview)
    MyScrollView mScrollview;

    @Bind(R.id.xrefreshview)
    HnSwipeRefreshLayout xRefreshView;

    /**
     * Selected tab key, one of SELECT_LIVE, SELECT_FOCUS or SELECT_FANS. The bottom-pull handler
     * switches on it to pick the list to page. Because it is static, every instance of this
     * activity shares it.
     */
    private static String SELECT_TAB;
    /**
     * Id of the profile's user. It is read from the intent and sent as uid in every request.
     */
    private String mAnchorId;
    /**
     * Passed on unchanged to the private chat screen.
     */
    private String mOwnerId;
    /**
     * Last user details received. It stays null until a getUserInfo response carries data, and
     * onClick ignores every click while it is null.
     */
    private HnAnchorInfoBean mModelD;
    private HnPersonLiveAdapter mLiveAdapter;
    private HnPersonFocusAdapter mFocusAdapter;
    private HnPersonFansAdapter mFansAdapter;
    private FullyLinearLayoutManager mLayoutManagerLive;
    private FullyLinearLayoutManager mLayoutManagerFocus;
    private FullyLinearLayoutManager mLayoutManagerFans;
    /**
     * Local copies of the server's follow and blacklist states. The toggle clicks choose the add
     * or remove request from them, and only the success handlers change them.
     */
    private boolean isFocus = false;
    private boolean isBlack = false;

    /**
     * Per-tab page numbers, starting at 1. A tab click resets its own page to 1, and a bottom pull
     * increments the selected page before requesting it.
     */
    private int mLivePage = 1;
    private int mFocusPage = 1;
    private int mFansPage = 1;
    /**
     * Sent as pagesize with every list request.
     */
    private int mPageSize = 20;
    /**
     * These lists are passed to the adapters when the adapters are built. The response handlers
     * clear and extend them in place and then call notifyDataSetChanged on the matching adapter.
     */
    private List<HnPersionFocusBean.ItemsBean> mFocusBeen = new ArrayList<>();
    private List<HnPersonFansBean.ItemsBean> mFansBeen = new ArrayList<>();
    private List<HnHomePBackBean.ItemsBean> mLiveBeen = new ArrayList<>();
    private static final String SELECT_LIVE = "SELECT_LIVE";

    private static final String SELECT_FOCUS = "SELECT_FOCUS";
    private static final String SELECT_FANS = "SELECT_FANS";
    private String TAG = "---HnAnchorInfoActivity--";
    /**
     * Tells the next list response whether to replace the current items (true, set by a tab click)
     * or append to them (false, set by a bottom pull). It starts false, so the first live request
     * appends to the empty list.
     */
    private boolean isRefresh = false;

    /**
     * The layout that the ids bound in this class come from.
     */
    @Override
    public int getContextViewId() {
        return R.layout.activity_anchorinfo;
    }

    /**
     * Builds all three lists and then hooks up paging. initLiveRecyclerView also selects the live
     * tab and requests its first page using mAnchorId, which getInitView reads from the intent.
     */
    @Override
    public void getInitData() {
        initLiveRecyclerView();
        initFocusRecyclerView();
        initFansRecyclerView();
        initRectclerView();
    }

    /**
     * Reads the user id and owner id from the launching intent, sets the title and hides the
     * header's register text.
     */
    @Override
    public void getInitView() {
        Intent intent = getIntent();
        mAnchorId = intent.getStringExtra(Constants.Intent.ANCHOR_ID);
        mOwnerId = intent.getStringExtra("ownerId");
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.homepage_title));
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    /**
     * The details are requested on every resume, so the header and both flags are reloaded each
     * time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        obtainUserInfo(mAnchorId);
    }


    /**
     * Registers load-more paging on the swipe layout. The listener only acts on the BOTTOM
     * direction; a pull in any other direction reaches onRefresh and changes nothing.
     */
    private void initRectclerView() {
        xRefreshView.setColorSchemeResources(R.color.main_color);
        //上拉加载更多
        xRefreshView.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipeRefreshLayoutDirection direction) {
                if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
                    isRefresh = false;
                    // Example: with the fans tab selected and mFansPage at 1, a bottom pull sets
                    // mFansPage to 2 and requests page 2 with pagesize 20. Because isRefresh was
                    // just set false, those items are appended after the ones already shown.
                    switch (SELECT_TAB) {
                        case SELECT_LIVE:
                            mLivePage++;
                            executeLiveNet(mLivePage);
                            break;
                        case SELECT_FOCUS:
                            mFocusPage++;
                            executeFocusNet(mFocusPage);
                            break;
                        case SELECT_FANS:
                            mFansPage++;
                            executeFansNet(mFansPage);
                            break;
                    }
                }
            }
        });

    }

    private void initLiveRecyclerView() {
        // Live is the default tab, and its list is the only one loaded at start. The other two
        // lists load when their tab is clicked.
        SELECT_TAB = SELECT_LIVE;
        mLayoutManagerLive = new FullyLinearLayoutManager(this);
        mInfoContaierLive.setVisibility(View.VISIBLE);
        mLayoutManagerLive.setOrientation(OrientationHelper.VERTICAL);
        mInfoContaierLive.setHasFixedSize(true);
        mInfoContaierLive.addItemDecoration(new HnRecyclerLine(this, OrientationHelper.VERTICAL));
        mInfoContaierLive.setLayoutManager(mLayoutManagerLive);
        mLiveAdapter = new HnPersonLiveAdapter(this, mLiveBeen);
        mInfoContaierLive.setAdapter(mLiveAdapter);
        // mLivePage is still 1 and isRefresh is false here, so page 1 is appended to the empty
        // list.
        executeLiveNet(mLivePage);
    }

    /**
     * Hidden until its tab is selected, and no request is made here. The same holds for the fans
     * list below.
     */
    private void initFocusRecyclerView() {
        mInfoContaierFocus.setVisibility(View.GONE);
        mLayoutManagerFocus = new FullyLinearLayoutManager(this);
        mLayoutManagerFocus.setOrientation(OrientationHelper.VERTICAL);
        mInfoContaierFocus.setHasFixedSize(true);
        mInfoContaierFocus.addItemDecoration(new HnRecyclerLine(this, OrientationHelper.VERTICAL));
        mInfoContaierFocus.setLayoutManager(mLayoutManagerFocus);
        mFocusAdapter = new HnPersonFocusAdapter(this, mFocusBeen);
        mInfoContaierFocus.setAdapter(mFocusAdapter);
    }

    private void initFansRecyclerView() {
        mInfoContaierFans.setVisibility(View.GONE);
        mLayoutManagerFans = new FullyLinearLayoutManager(this);
        mLayoutManagerFans.setOrientation(OrientationHelper.VERTICAL);
        mInfoContaierFans.setHasFixedSize(true);
        mInfoContaierFans.addItemDecoration(new HnRecyclerLine(this, OrientationHelper.VERTICAL));
        mInfoContaierFans.setLayoutManager(mLayoutManagerFans);
        mFansAdapter = new HnPersonFansAdapter(this, mFansBeen);
        mInfoContaierFans.setAdapter(mFansAdapter);
    }

    /**
     * Fills the header from getUserInfo. Each text is written only when the response value is
     * non-empty and the view is still bound, so an empty value keeps whatever the view already
     * shows.
     */
    private void obtainUserInfo(String id) {
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserInfo", params, "获取用户详情",
                new HNResponseHandler<HnAnchorInfoMode>(this, HnAnchorInfoMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // mModelD is overwritten even when d is null. That makes onClick a no-op
                        // again until a later response carries data.
                        mModelD = model.getD();
                        if (mModelD != null) {
                            if (mInfoHeadImg != null && !TextUtils.isEmpty(mModelD.getAvatar())) {
                                // The avatar value is a path. It is appended to a fixed media base
                                // URL before the image view is given the resulting Uri.
                                mInfoHeadImg.setImageURI(Uri.parse("http://media.example/upload/" + mModelD.getAvatar()));
                            }
                            if (!TextUtils.isEmpty(mModelD.getNick()) && mInfoNicknameTv != null)
                                mInfoNicknameTv.setText(mModelD.getNick());
                            if (!TextUtils.isEmpty(mModelD.getRichlvl()) && mInfoRankTv != null)
                                mInfoRankTv.setText(mModelD.getRichlvl());
                            // Shown as a localized label followed directly by the id.
                            if (!TextUtils.isEmpty(mModelD.getId()) && mInfoVnumberTv != null)
                                mInfoVnumberTv.setText(HnUiUtils.getString(R.string.homepage_live_number) + mModelD.getId());
                            // An empty intro shows the nothing string instead of keeping the
                            // previous text, unlike the other fields.
                            if (!TextUtils.isEmpty(mModelD.getIntro()) && mInfoIntroTv != null)
                                mInfoIntroTv.setText(HnUiUtils.getString(R.string.homepage_profile) + ":" + mModelD.getIntro());
                            else if (mInfoIntroTv != null)
                                mInfoIntroTv.setText(HnUiUtils.getString(R.string.nothing));
                            if (mInfoIsfocusTv != null) {
                                if (mModelD.isFollowed()) {
                                    mInfoIsfocusTv.setText(HnUiUtils.getString(R.string.search_on_follow));
                                    mInfoIsfocusTv.setTextColor(getResources().getColor(R.color.ed_text));
                                } else {
                                    mInfoIsfocusTv.setText(HnUiUtils.getString(R.string.homepage_follow));
                                    mInfoIsfocusTv.setTextColor(getResources().getColor(R.color.main_color));
                                }
                            }

                            // isFocus is taken from the response even when mInfoIsfocusTv is gone,
                            // so the next follow click sends the request that matches the server's
                            // state.
                            isFocus = mModelD.isFollowed();
                            if (!TextUtils.isEmpty(mModelD.getFollowers()) && mInfoFansTv != null) {
                                mInfoFansTv.setText(mModelD.getFollowers());
                            }
                            if (!TextUtils.isEmpty(mModelD.getFollowings()) && mInfoFocusTv != null) {
                                mInfoFocusTv.setText(mModelD.getFollowings());
                            }
                            // The count is written without an emptiness check; concatenating an
                            // empty string turns it into text.
                            if (mInfoLiveTv != null)
                                mInfoLiveTv.setText(mModelD.getCount() + "");
                            // Both blacklist states use the same label and differ only in colour:
                            // ed_text when blacklisted, main_color otherwise.
                            if (mInfoBlacklistTv != null) {
                                if (mModelD.isInblacklist()) {
                                    mInfoBlacklistTv.setText(HnUiUtils.getString(R.string.homepage_pull_black));
                                    mInfoBlacklistTv.setTextColor(getResources().getColor(R.color.ed_text));
                                } else {
                                    mInfoBlacklistTv.setText(HnUiUtils.getString(R.string.homepage_pull_black));
                                    mInfoBlacklistTv.setTextColor(getResources().getColor(R.color.main_color));
                                }

                            }
                            isBlack = mModelD.isInblacklist();
                        }
                    }

                    // A failed details request changes nothing, so the previous header, mModelD
                    // and flags stay in place.
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }

                });
    }

    /**
     * The annotation lists the same eight ids that the binder wires to this method.
     */
    @OnClick({R.id.login_back_img, R.id.info_isfocus_tv, R.id.info_private_tv, R.id.info_blacklist_tv, R.id.info_fans_contr, R.id.info_live_re, R.id.info_focus_re, R.id.info_fans_re})
    public void onClick(View view) {
        // The whole switch sits inside this check, so every click is ignored until mModelD is set,
        // the back button included.
        if (mModelD != null) {
            switch (view.getId()) {
                case R.id.login_back_img:
                    AppManager.getInstance().finishActivity(this);
                    break;
                case R.id.info_isfocus_tv:
                    // The request is chosen from the local flag. The flag changes only when that
                    // request succeeds, so after a failure the next click sends the same request
                    // again.
                    if (isFocus) {
                        settingNoFocus(mAnchorId);
                    } else {
                        settingFocus(mAnchorId);
                    }
                    break;
                case R.id.info_private_tv:
                    // Opens the chat with the owner id from the intent, plus the dialog id, nick
                    // and id from the loaded details.
                    Intent intent = new Intent(this, PrivateChatActivity.class);
                    intent.putExtra("ownerid", mOwnerId);
                    intent.putExtra("dialogId", mModelD.getDialog_id());
                    intent.putExtra("friendNick",mModelD.getNick());
                    intent.putExtra("friendId",mModelD.getId());
                    startActivity(intent);
                    break;
                case R.id.info_blacklist_tv:
                    if (isBlack) {
                        settingNoBlack(mAnchorId);
                    } else {
                        settingBlack(mAnchorId);
                    }
                    break;
                case R.id.info_fans_contr:
                    // Opens the contribution list for the loaded user's id, not for mAnchorId.
                    Intent mIntent = new Intent(this, FansContributionActivity.class);
                    mIntent.putExtra(Constants.Intent.USER_ID, mModelD.getId());
                    startActivity(mIntent);
                    break;
                case R.id.info_live_re:
                    clickLiveLayout();
                    break;
                case R.id.info_focus_re:
                    clickFocesLayout();
                    break;
                case R.id.info_fans_re:
                    clickFansLayout();
                    break;
            }
        }
    }

    /**
     * Each tab method makes one list VISIBLE and the other two GONE. It colours that tab's count
     * and label main_color and the others tv_edit_bg, then reloads page 1 with isRefresh set so
     * the old items are cleared first.
     */
    private void clickLiveLayout() {
        SELECT_TAB = SELECT_LIVE;
        mInfoContaierFocus.setVisibility(View.GONE);
        mInfoContaierFans.setVisibility(View.GONE);
        mInfoContaierLive.setVisibility(View.VISIBLE);
        mInfoLiveTv.setTextColor(getResources().getColor(R.color.main_color));
        mInfoLiveTe.setTextColor(getResources().getColor(R.color.main_color));
        mInfoFocusTv.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFocusTe.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFansTv.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFansTe.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        // After this reset, the next bottom pull requests page 2, however far the tab was paged
        // before.
        mLivePage = 1;
        isRefresh = true;
        executeLiveNet(mLivePage);
    }

    private void clickFocesLayout() {
        SELECT_TAB = SELECT_FOCUS;
        mInfoContaierLive.setVisibility(View.GONE);
        mInfoContaierFans.setVisibility(View.GONE);
        mInfoContaierFocus.setVisibility(View.VISIBLE);
        mInfoLiveTv.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoLiveTe.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFocusTv.setTextColor(getResources().getColor(R.color.main_color));
        mInfoFocusTe.setTextColor(getResources().getColor(R.color.main_color));
        mInfoFansTv.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFansTe.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mFocusPage = 1;
        isRefresh = true;
        executeFocusNet(mFocusPage);
    }

    /**
     * Here isRefresh is set before the page reset, the reverse of the other two tabs. Both are
     * plain field writes done before the request starts, so the order does not change the result.
     */
    private void clickFansLayout() {
        SELECT_TAB = SELECT_FANS;
        mInfoContaierLive.setVisibility(View.GONE);
        mInfoContaierFocus.setVisibility(View.GONE);
        mInfoContaierFans.setVisibility(View.VISIBLE);
        mInfoLiveTv.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoLiveTe.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFocusTv.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFocusTe.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        mInfoFansTv.setTextColor(getResources().getColor(R.color.main_color));
        mInfoFansTe.setTextColor(getResources().getColor(R.color.main_color));
        isRefresh = true;
        mFansPage = 1;
        executeFansNet(mFansPage);
    }


    /**
     * Requests one page of the user's replays and merges it into mLiveBeen as isRefresh directs.
     */
    private void executeLiveNet(int livePage) {
        final RequestParam params = RequestParam.builder(this);
        params.put("uid", mAnchorId);
        // page and pagesize are sent as strings.
        params.put("page", "" + livePage);
        params.put("pagesize", "" + mPageSize);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserPlayBackList", params, "获取回放",
                new HNResponseHandler<HnHomePBackMode>(this, HnHomePBackMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // The refresh indicator is cleared whether the request succeeds or fails,
                        // so a bottom pull ends its spinner either way once a response arrives.
                        if (xRefreshView != null)
                            xRefreshView.setRefreshing(false);
                        // A null d skips both the clear and the append, leaving the list as it
                        // was.
                        if (model.getD() != null) {
                            List<HnHomePBackBean.ItemsBean> itemsBeen = model.getD().getItems();
                            // The list is cleared before the empty check. A refresh that returns
                            // no items still empties the list, and the adapter is notified of it.
                            if (isRefresh) {
                                mLiveBeen.clear();
                                mLiveAdapter.notifyDataSetChanged();
                            }
                            // An empty page adds nothing, while mLivePage keeps the value it was
                            // incremented to before the request. The next pull therefore asks for
                            // the page after it.
                            if (itemsBeen.size() > 0) {
                                mLiveBeen.addAll(itemsBeen);
                                mLiveAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    // On error only the spinner stops; the list and the page counter are left as
                    // they are.
                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (xRefreshView != null)
                            xRefreshView.setRefreshing(false);
                    }
                });

    }

    /**
     * Same flow as executeLiveNet for the accounts this user follows, against getUserFollowings,
     * merging into mFocusBeen.
     */
    private void executeFocusNet(int focusPage) {
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", mAnchorId);
        params.put("page", "" + focusPage);
        params.put("pagesize", "" + mPageSize);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserFollowings", params, "获取关注列表",
                new HNResponseHandler<HnPersionFocusMode>(this, HnPersionFocusMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (xRefreshView != null)
                            xRefreshView.setRefreshing(false);
                        if (model.getD() != null) {
                            if (isRefresh) {
                                mFocusBeen.clear();
                                mFocusAdapter.notifyDataSetChanged();
                            }
                            // The size is read after the refresh clear. It comes from the
                            // response, not from the cleared list, so the clear does not affect
                            // it.
                            int size = model.getD().getItems().size();
                            if (size != 0) {
                                mFocusBeen.addAll(model.getD().getItems());
                                mFocusAdapter.notifyDataSetChanged();
                            }
                            Logger.d("---有没有数据--" + model.getD().getItems().size());
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (xRefreshView != null)
                            xRefreshView.setRefreshing(false);
                    }
                });
    }

    /**
     * Same flow for this user's followers, against getUserFollowers. The size is read before the
     * clear, which gives the same value because it comes from the response.
     */
    private void executeFansNet(int fansPage) {
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", mAnchorId);
        params.put("page", "" + fansPage);
        params.put("pagesize", "" + mPageSize);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserFollowers", params, "获取粉丝列表",
                new HNResponseHandler<HnPersonFansMode>(this, HnPersonFansMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (xRefreshView != null)
                            xRefreshView.setRefreshing(false);
                        if (model.getD() != null) {
                            int size = model.getD().getItems().size();
                            if (isRefresh) {
                                mFansBeen.clear();
                                mFansAdapter.notifyDataSetChanged();
                            }
                            if (size != 0) {
                                mFansBeen.addAll(model.getD().getItems());
                                mFansAdapter.notifyDataSetChanged();
                            }
                            Logger.d("---有没有数据fans--" + model.getD().getItems().size());
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        if (xRefreshView != null)
                            xRefreshView.setRefreshing(false);
                    }
                });
    }

    /**
     * 关注
     */
    private void settingFocus(String id) {
        // Sends addFollow for the given id. On success it shows the followed label in ed_text,
        // sets isFocus and posts HomePageFollowEvent(true) on the default EventBus. A failure is
        // silent and leaves isFocus false.
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/addFollow", params, "关注",
                new HNResponseHandler<HnSettingFocusMode>(this, HnSettingFocusMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mInfoIsfocusTv != null) {
                            mInfoIsfocusTv.setText(HnUiUtils.getString(R.string.search_on_follow));
                            mInfoIsfocusTv.setTextColor(getResources().getColor(R.color.ed_text));
                        }
                        isFocus = true;
                        // Posted after the local state is updated, so EventBus subscribers learn
                        // of the change only once the server has accepted it.
                        EventBus.getDefault().post(new HomePageFollowEvent(true));
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });
    }

    /**
     * Reverse of settingFocus: it sends cancelFollow, restores the follow label in main_color,
     * clears isFocus and posts the event with false. It passes TAG as the request description
     * where the other calls pass a fixed text.
     */
    private void settingNoFocus(String id) {
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelFollow", params, TAG,
                new HNResponseHandler<HnSettingFocusMode>(this, HnSettingFocusMode.class) {

                    @Override
                    public void hnSuccess(String response) {
                        if (mInfoIsfocusTv != null) {
                            mInfoIsfocusTv.setText(HnUiUtils.getString(R.string.homepage_follow));
                            mInfoIsfocusTv.setTextColor(getResources().getColor(R.color.main_color));
                        }
                        isFocus = false;
                        EventBus.getDefault().post(new HomePageFollowEvent(false));
                    }

                    // Silent failure: isFocus stays true, so the button keeps offering to
                    // unfollow.
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });

    }

    /**
     * 拉黑
     */
    public void settingBlack(String anchorId) {
        // Adds the user to the blacklist through setBlacklist. On success only the label colour
        // changes, because both states share one text, and isBlack becomes true.
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", anchorId);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/setBlacklist", params, "拉黑",
                new HNResponseHandler<HnDelBlackMode>(this, HnDelBlackMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mInfoBlacklistTv != null) {
                            mInfoBlacklistTv.setText(HnUiUtils.getString(R.string.homepage_pull_black));
                            mInfoBlacklistTv.setTextColor(getResources().getColor(R.color.ed_text));
                        }
                        isBlack = true;
                    }

                    // A failure shows a short toast and leaves isBlack false.
                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.homepage_pull_black_fail));
                    }
                });
    }

    /**
     * Removes the user from the blacklist through delBlacklist. Success resets the colour to
     * main_color and clears isBlack.
     */
    public void settingNoBlack(String anchorId) {
        final RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", anchorId);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/delBlacklist", params, "解除拉黑",
                new HNResponseHandler<HnDelBlackMode>(this, HnDelBlackMode.class) {
                    @Override
                    public void hnSuccess(String response) {
                        if (mInfoBlacklistTv != null) {
                            mInfoBlacklistTv.setText(HnUiUtils.getString(R.string.homepage_pull_black));
                            mInfoBlacklistTv.setTextColor(getResources().getColor(R.color.main_color));
                        }
                        isBlack = false;
                    }

                    // Unlike settingBlack, a failure here shows nothing and leaves isBlack true.
                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });
    }
}
