/*
 * Shows a profile card for one user in a live room and runs the actions a viewer can take on that
 * user. newInstance puts the arguments into a Bundle, onCreate copies them into fields, and
 * onCreateDialog inflates the layout, binds the views and calls setData. setData fills in the text
 * and decides which action buttons to show, based on whether the user is the viewer or the anchor,
 * on the viewer's flag and on the viewer's admin status. Every click goes through onClick, which
 * either sends a request through CommonUtil.request (follow, unfollow, report, mute, kick, add
 * admin) or opens another dialog or activity. Most of these paths end in dialogDismiss, which also
 * clears the static sDialog reference.
 */
package com.selvitec.templatelive.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.adapter.ReportAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.UserDetail;
import com.selvitec.templatelive.bean.model.HnSettingFocusMode;
import com.selvitec.templatelive.bean.model.ReportModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.FollowSuccessEvent;
import com.selvitec.templatelive.gift.GiftDialog;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.privateLetter.PrivateChatDialog;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房用户主页
 */

public class UserDetailDialog extends AppCompatDialogFragment {
    /**
     * Used both as the log tag and as the tag argument passed with every CommonUtil.request call.
     */
    private String TAG = "UserDetailDialog";
    @Bind(R.id.room_report_tv)
    TextView mRoomReportTv;
    @Bind(R.id.gag)
    TextView mGag;
    @Bind(R.id.klickout)
    TextView mKlickout;
    @Bind(R.id.gag_klick_con)
    LinearLayout mGagKlickCon;
    @Bind(R.id.room_dismiss_img)
    ImageView mRoomDismissImg;
    @Bind(R.id.anchor_head_img)
    FrescoImageView mAnchorHeadImg;
    @Bind(R.id.room_nickname_tv)
    TextView mRoomNicknameTv;
    @Bind(R.id.level)
    TextView mLevel;
    @Bind(R.id.room_nickname_liear)
    LinearLayout mRoomNicknameLiear;
    @Bind(R.id.room_vnumber_tv)
    TextView mRoomVnumberTv;
    @Bind(R.id.room_approve_tv)
    TextView mRoomApproveTv;
    @Bind(R.id.room_approve_nick)
    TextView mRoomApproveNick;
    @Bind(R.id.room_approve_lr)
    LinearLayout mRoomApproveLr;
    @Bind(R.id.room_intro_tv)
    TextView mRoomIntroTv;
    @Bind(R.id.room_intro_lr)
    LinearLayout mRoomIntroLr;
    @Bind(R.id.room_line)
    View mRoomLine;
    @Bind(R.id.room_put_gift_tv)
    TextView mRoomPutGiftTv;
    @Bind(R.id.room_pull_gift_tv)
    TextView mRoomPullGiftTv;
    @Bind(R.id.room_intro_rela)
    RelativeLayout mRoomIntroRela;
    @Bind(R.id.room_line1)
    View mRoomLine1;
    @Bind(R.id.room_focus_tv)
    TextView mRoomFocusTv;
    @Bind(R.id.room_fans_tv)
    TextView mRoomFansTv;
    @Bind(R.id.room_focus_rela)
    RelativeLayout mRoomFocusRela;
    @Bind(R.id.room_line3)
    View mRoomLine3;
    @Bind(R.id.tv_isfollowed)
    TextView mTvIsfollowed;
    @Bind(R.id.guard)
    TextView mGuard;
    @Bind(R.id.private_letter)
    TextView mPrivateLetter;
    @Bind(R.id.room_homepage_tv)
    TextView mRoomHomepageTv;
    @Bind(R.id.followed_container)
    LinearLayout mFollowedContainer;
    @Bind(R.id.rl_top_con)
    RelativeLayout mRlTopCon;
    @Bind(R.id.fl_bottom_con)
    FrameLayout mFlBottomCon;

    /**
     * Set in onCreate by casting getActivity(), so the host activity must be a BaseActivity. It
     * supplies the layout context, the request context and the fragment manager used for follow-up
     * dialogs.
     */
    private BaseActivity mActivity;
    private UserDetail mUserDetail;
    private String mOwnerId;
    /**
     * Compared case-insensitively with "audience" and "anchor" in setData and onClick. Any other
     * value leaves the guard button as the layout defines it.
     */
    private String mFlag;
    /**
     * Sent as "rid" in the mute, kick and add-admin requests. It is also compared with the user's
     * id to decide whether the mute and kick controls may appear.
     */
    private String mAnchorId;
    private PrivateChatDialog mPrivateChatDialog;
    private FragmentManager mFragmentManager;
    private PopupWindow reportpopupWindow;
    /**
     * The viewer's own admin flag, taken from the arguments. It is separate from
     * mUserDetail.isIsadmin(), which describes the user being shown.
     */
    private boolean mIsadmin;
    private String mCoin;
    private GiftDialog mGiftDialog;
    private String mAvatar;

    public UserDetailDialog() {
        // Required empty public constructor
    }

    /**
     * Holds the instance most recently created by newInstance. dialogDismiss clears it only when
     * it still points at the instance being dismissed, so dismissing an older card leaves a newer
     * one's reference in place.
     */
    private static UserDetailDialog sDialog;

    /**
     * Creates a new instance and also stores it in the static sDialog. Arguments go into a Bundle
     * so the fragment can be recreated with the same values.
     */
    public static UserDetailDialog newInstance(UserDetail detail, String ownerid, String anchorId, String coin, String avatar, String flag, boolean isadmin) {
        // These keys must match the ones onCreate reads. A key written here but never read back is
        // simply ignored.
        Bundle args = new Bundle();
        args.putSerializable("detail", detail);
        args.putString("ownerid", ownerid);
        args.putString("anchorId", anchorId);
        args.putString("coin", coin);
        args.putString("avatar", avatar);
        args.putString("flag", flag);
        args.putBoolean("isadmin", isadmin);
        sDialog = new UserDetailDialog();
        sDialog.setArguments(args);
        return sDialog;
    }

    /**
     * Runs before onCreateDialog, so the fields are set by the time setData reads them. When no
     * arguments exist, the fields stay at their Java defaults. When a string key is missing,
     * getString falls back to an empty string, and a missing isadmin becomes false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserDetail = (UserDetail) bundle.getSerializable("detail");
            mFlag = bundle.getString("flag", "");
            mOwnerId = bundle.getString("ownerid", "");
            mAnchorId = bundle.getString("anchorId", "");
            mCoin = bundle.getString("coin", "");
            mAvatar = bundle.getString("avatar", "");
            mIsadmin = bundle.getBoolean("isadmin", false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before setData, because setData writes through the bound
        // fields.
        View v = View.inflate(mActivity, R.layout.layout_live_user_detail, null);
        ButterKnife.bind(this, v);
        HNUtil.log(TAG, "走到onCreateDialog中");
        // Builds a plain Dialog with the PXDialog style, centred, that closes when the user
        // touches outside it, and uses the inflated view as its content.
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        setData();
        return dialog;
    }

    private void setData() {

        // The follow label starts from isIsfollow. The follow and unfollow callbacks later rewrite
        // the same text and colour pairs.
        if (mUserDetail.isIsfollow()) {
            mTvIsfollowed.setText(HnUiUtils.getString(R.string.search_on_follow));
            mTvIsfollowed.setTextColor(getResources().getColor(R.color.tv_edit_bg));
        } else {
            mTvIsfollowed.setText(HnUiUtils.getString(R.string.homepage_follow));
            mTvIsfollowed.setTextColor(getResources().getColor(R.color.main_color));
        }
        String avatar = mUserDetail.getAvatar();
        // The avatar value is appended to a fixed upload base URL, and the resulting Uri is handed
        // to the Fresco image view to load.
        String url = "http://media.example/upload/" + avatar;
        Uri uri = Uri.parse(url);
        mAnchorHeadImg.setImageURI(uri);
        mRoomNicknameTv.setText(mUserDetail.getNick());
        mLevel.setText(mUserDetail.getRichlvl());
        mRoomVnumberTv.setText(HnUiUtils.getString(R.string.homepage_live_number) + mUserDetail.getId());

        // The approval label is only set when livename is non-empty. "0" selects the not-certified
        // string, and any other value selects the authenticated string. When livename is empty,
        // the label keeps its layout text.
        if (HNUtil.isNotEmpty(mUserDetail.getLivename())) {
            if ("0".equals(mUserDetail.getLivename()))
                mRoomApproveTv.setText(HnUiUtils.getString(R.string.live_not_certifi) + ":");
            else mRoomApproveTv.setText(HnUiUtils.getString(R.string.mine_authenticate) + ":");

        }

        if (HNUtil.isNotEmpty(mUserDetail.getLvlname()))
            mRoomApproveNick.setText(mUserDetail.getLvlname());
        else mRoomApproveNick.setText(HnUiUtils.getString(R.string.nothing));

        if (HNUtil.isNotEmpty(mUserDetail.getIntro()))
            mRoomIntroTv.setText(HnUiUtils.getString(R.string.homepage_profile) + ":" + mUserDetail.getIntro());
        else
            mRoomIntroTv.setText(HnUiUtils.getString(R.string.homepage_profile) + ":" + HnUiUtils.getString(R.string.nothing));


        String received = mUserDetail.getReceived();//收到的礼物数
        // Each count goes through checkLength, so a value of 23456 is shown as "2.3W" while 9999
        // stays "9999".
        String receivedFormat = checkLength(received);//超过1w处理
        mRoomPutGiftTv.setText(HnUiUtils.getString(R.string.bill_receipt) + ":" + receivedFormat);

        String send = mUserDetail.getSend();//送出的礼物
        String sendFormat = checkLength(send);//超过1w处理
        mRoomPullGiftTv.setText(HnUiUtils.getString(R.string.bill_gifts) + ":" + sendFormat);


        String followings = mUserDetail.getFollowings();//关注数
        String followingsFormat = checkLength(followings);//超过1w处理
        mRoomFocusTv.setText(HnUiUtils.getString(R.string.homepage_follow) + ":" + followingsFormat);

        String followers = mUserDetail.getFollowers();//粉丝数
        String followersFormat = checkLength(followers);//超过1w处理
        mRoomFansTv.setText(HnUiUtils.getString(R.string.homepage_fans) + ":" + followersFormat);

        // When the user shown is the viewer (id equals mOwnerId), both action containers are
        // hidden. None of the report, mute, kick, follow or guard actions can then be reached.
        if (mUserDetail.getId().equals(mOwnerId)) {
            //id本人
            mRlTopCon.setVisibility(View.GONE);
            mFlBottomCon.setVisibility(View.GONE);
        } else {
            // A plain audience member (flag audience, not admin) only gets the report button.
            // Otherwise, for an anchor or an admin viewer, the anchor's own card shows report
            // only, and any other user's card shows mute and kick instead of report. For example,
            // an admin viewing another audience member sees mute and kick.
            if ("audience".equalsIgnoreCase(mFlag) && !mIsadmin) {
                //主用禁言踢人按钮
                mRoomReportTv.setVisibility(View.VISIBLE);
                mGagKlickCon.setVisibility(View.GONE);
            } else {
                if (mAnchorId.equals(mUserDetail.getId())) {
                    mGagKlickCon.setVisibility(View.GONE);
                    mRoomReportTv.setVisibility(View.VISIBLE);
                } else {
                    mGagKlickCon.setVisibility(View.VISIBLE);
                    mRoomReportTv.setVisibility(View.GONE);
                }
            }
        }


        // For audience viewers, the guard button opens the guard gift flow. For anchors, it offers
        // to grant admin, or it is disabled and relabelled when the user is already an admin.
        if ("audience".equalsIgnoreCase(mFlag)) {
            mGuard.setText(HnUiUtils.getString(R.string.live_guard));
        } else if ("anchor".equalsIgnoreCase(mFlag)) {
            if (!mUserDetail.isIsadmin()) {
                mGuard.setText(HnUiUtils.getString(R.string.str_grant_manage));
                mGuard.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                mGuard.setText(HnUiUtils.getString(R.string.live_is_manger));
                mGuard.setTextColor(getResources().getColor(R.color.tv_edit_bg));
                mGuard.setEnabled(false);
                mGuard.setClickable(false);
            }
        }
    }


    /**
     * The ids listed here are the same eight that the view binder attaches listeners to. Every one
     * of them reaches this method through the debouncing listener.
     */
    @OnClick({R.id.private_letter, R.id.room_report_tv, R.id.gag, R.id.klickout, R.id.room_dismiss_img, R.id.tv_isfollowed, R.id.guard, R.id.room_homepage_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.private_letter:
                //私聊
                toPrivateLetter();
                break;
            case R.id.room_report_tv:
                //举报
                requestGetReport(view, mUserDetail);
                break;
            case R.id.gag:
                //禁言
                requestGagAndKlick(mUserDetail.getId(), mAnchorId, "gag");
                break;
            case R.id.klickout:
                //踢人
                requestGagAndKlick(mUserDetail.getId(), mAnchorId, "klick");
                break;
            case R.id.room_dismiss_img:
                dialogDismiss();
                break;
            // The branch is chosen from the current isIsfollow, which the request callbacks
            // update. Repeated taps therefore alternate between follow and unfollow once each
            // request succeeds.
            case R.id.tv_isfollowed:
                //关注
                if (!mUserDetail.isIsfollow())
                    requestFollow(mUserDetail.getId());
                else
                    settingNoFocus(mUserDetail.getId());
                break;
            case R.id.guard:
                //守护
                if ("audience".equalsIgnoreCase(mFlag)) {
                    toGuardContainer();

                } else if ("anchor".equalsIgnoreCase(mFlag)) {
                    //主播操作 设置管理员
                    if (!mUserDetail.isIsadmin())
                        requestAddAdmin(mUserDetail.getId(), mAnchorId);
                }
                break;
            case R.id.room_homepage_tv:
                //主页
                toHomepage(mUserDetail);
                break;

        }

    }

    /**
     * 跳到守护
     */
    private void toGuardContainer() {
        // Dismisses this dialog first, then shows GiftDialog in "guard" mode through the
        // activity's fragment manager, not through this fragment. mAnchorId is passed as both the
        // first and the third argument.
        dialogDismiss();
        mGiftDialog = GiftDialog.newInstance(mAnchorId, mCoin, mAnchorId, mOwnerId, mAvatar,"guard");
        mFragmentManager = mActivity.getSupportFragmentManager();
        mGiftDialog.show(mFragmentManager, "gift");
    }

    /**
     * Sends rid (anchor id) and uid (user id). Both the success path and the error path show a
     * toast and then dismiss this dialog.
     */
    private void requestAddAdmin(String userId, String anchorId) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", anchorId);
        param.put("uid", userId);
        CommonUtil.request(mActivity, "/app/1/addAdmin", param, TAG, new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                //设置管理成功
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_set_manger_succeed));
                dialogDismiss();
            }

            @Override
            public void hnErr(int errCode, String err) {
                //设置管理失败
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_set_manger_fail) + ":" + err);
                dialogDismiss();
            }
        });
    }

    /**
     * Dismisses first, then opens a PrivateChatDialog with the viewer id, the user's dialog_id,
     * nick and id, and two empty strings, using the activity's fragment manager.
     */
    private void toPrivateLetter() {
        dialogDismiss();

        //聊天
        mPrivateChatDialog = PrivateChatDialog.newInstance(mOwnerId, mUserDetail.getDialog_id(),
                mUserDetail.getNick(), mUserDetail.getId(), "", "");
        mFragmentManager = mActivity.getSupportFragmentManager();
        mPrivateChatDialog.show(mFragmentManager, "privatechat");

    }

    /**
     * Dismisses this instance and clears the static reference if it points here. Repeated calls
     * are harmless.
     */
    private void dialogDismiss() {
        // dismiss() runs on every call. Only the static reference check decides whether sDialog is
        // cleared.
        dismiss();
        if (sDialog == this) {
            sDialog = null;
        }
    }

    /**
     * Opens HnAnchorInfoActivity for the user's id, passes the viewer id as "ownerId" and sets
     * FLAG_ACTIVITY_NEW_TASK. The dialog is dismissed after the activity is started.
     */
    private void toHomepage(UserDetail detailInfo) {
        Intent intent = new Intent(getActivity(), HnAnchorInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.Intent.ANCHOR_ID, detailInfo.getId());
        intent.putExtra("ownerId", mOwnerId);
        mActivity.startActivity(intent);
        dialogDismiss();
    }

    /**
     * 关注请求
     *
     * @param id 用户id
     */
    private void requestFollow(String id) {
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", id);
        // On success, a FollowSuccessEvent is posted on the default EventBus for any subscribers,
        // and the local model is marked as followed so the next tap unfollows. The label is only
        // touched while it is still bound, because unbind in onDestroyView sets it to null. A
        // failure is only logged, and the label stays unchanged.
        CommonUtil.request(mActivity, "/app/1/addFollow", param, TAG, new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                EventBus.getDefault().post(new FollowSuccessEvent());
                if (mUserDetail != null)
                    mUserDetail.setIsfollow(true);
                if (mTvIsfollowed != null) {
                    mTvIsfollowed.setText(HnUiUtils.getString(R.string.search_on_follow));
                    mTvIsfollowed.setTextColor(getResources().getColor(R.color.tv_edit_bg));
                }
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_follow_succeed));
            }

            @Override
            public void hnErr(int errCode, String err) {
                HNUtil.log(TAG, "关注失败" + err);
            }
        });
    }

    /**
     * 取消关注 请求
     *
     * @param id 用户id
     */
    private void settingNoFocus(String id) {
        // Builds the parameters and sends the request with HnUiUtils.getContext(), while the
        // response handler receives mActivity. Unlike requestFollow, no event is posted on success
        // and no toast is shown.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelFollow", param, TAG, new HNResponseHandler<HnSettingFocusMode>(mActivity, HnSettingFocusMode.class) {
            @Override
            public void hnSuccess(String response) {

                // As in requestFollow, the label is only updated while it still exists. Failures
                // are silently ignored.
                if (mUserDetail != null)
                    mUserDetail.setIsfollow(false);
                if (mTvIsfollowed != null) {
                    mTvIsfollowed.setText(HnUiUtils.getString(R.string.homepage_follow));
                    mTvIsfollowed.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public void hnErr(int errCode, String err) {
            }
        });
    }

    /**
     * 请求获取举报列表
     */

    private void requestGetReport(final View v, final UserDetail detailInfo) {
        // Fetches the list of report reasons without any user-specific parameter. On success, the
        // parsed ReportModel's list is read from the handler's model, this dialog is dismissed,
        // and the reason popup is shown anchored to the clicked report view. A failure is only
        // logged.
        RequestParam param = RequestParam.builder(getActivity());
        CommonUtil.request(getActivity(), "/app/1/getReport", param, TAG, new HNResponseHandler<ReportModel>(mActivity, ReportModel.class) {

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "获取举报内容接口成功:  " + response);
                List<String> reportList = model.getD();

                dialogDismiss();
                showReportWindow(v, reportList, detailInfo);
            }

            @Override
            public void hnErr(int errCode, String err) {
                HNUtil.log(TAG, "获取举报内容接口失败" + err);
            }
        });
    }

    /**
     * 举报popwindow
     */
    private void showReportWindow(View view, List<String> reportList, final UserDetail detailInfo) {
        //设置contentView
        View contentView = View.inflate(getContext(), R.layout.pop_report, null);
        // The popup spans the full width and wraps its height. The final true makes it focusable.
        reportpopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        reportpopupWindow.setOutsideTouchable(true);

        // Combined with setOutsideTouchable, setting a background drawable lets a touch outside
        // the popup close it.
        reportpopupWindow.setBackgroundDrawable(new BitmapDrawable());

        ListView reportListView = (ListView) contentView.findViewById(R.id.report_listview);
        TextView reportCancel = (TextView) contentView.findViewById(R.id.report_cancel);

        ReportAdapter adapter = new ReportAdapter(reportList, getActivity());
        reportListView.setAdapter(adapter);

        reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reason text is read from the ReportViewHolder stored as the row's tag, not
                // looked up in reportList by position. This relies on ReportAdapter setting that
                // tag on every row.
                ReportAdapter.ReportViewHolder holder = (ReportAdapter.ReportViewHolder) view.getTag();
                String content = holder.getContent();
                HNUtil.log(TAG, "举报内容点击为：" + content);
                // The report is submitted for the user captured when the popup was built, and then
                // the popup is closed.
                requestCommitReport(content, detailInfo);
                reportpopupWindow.dismiss();
            }
        });
        reportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportpopupWindow.dismiss();
            }
        });

        reportpopupWindow.setAnimationStyle(R.style.pop_list);
        // The popup is placed at the bottom of the window that contains the anchor view, with no
        // offset.
        reportpopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 提交举报
     */

    private void requestCommitReport(String content, UserDetail detailInfo) {
        // Sends the user id as "uid" and the chosen reason as "word". On success, the server's
        // message from model.getM() is shown as a toast. A failure is only logged.
        RequestParam param = RequestParam.builder(mActivity);
        param.put("uid", detailInfo.getId());
        param.put("word", content);
        CommonUtil.request(mActivity, "/app/1/reportUser", param, TAG, new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                CommonUtil.ToastShow(model.getM());
            }

            @Override
            public void hnErr(int errCode, String err) {
                HNUtil.log(TAG, "举报失败" + err);
            }
        });
    }


    /**
     * 请求禁言和踢人接口
     */

    private void requestGagAndKlick(String userId, String anchorId, final String flag) {

        // Both actions send the same rid and uid. Only the endpoint and the toast text depend on
        // flag.
        RequestParam param = RequestParam.builder(mActivity);
        param.put("rid", anchorId);
        param.put("uid", userId);
        String URL;
        // Exactly "gag" selects the mute endpoint, and any other flag, including "klick", selects
        // the kick endpoint.
        if (flag.equals("gag"))
            URL = "/app/1/addMute";
        else
            URL = "/app/1/addKick";

        CommonUtil.request(mActivity, URL, param, TAG, new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {

            @Override
            public void hnSuccess(String response) {
                if (flag.equals("gag"))
                    //禁言成功
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_not_speak_succeed));
                else
                    //踢出成功
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_kick_room_succeed));
                // On both success and failure the result is shown in a toast and the dialog
                // closes.
                dialogDismiss();
            }

            @Override
            public void hnErr(int errCode, String err) {
                if (flag.equals("gag"))
                    //禁言失败
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_not_speak_fail) + ":" + err);
                else
                    //踢出失败
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.live_kick_room_fail) + ":" + err);
                dialogDismiss();
            }
        });

    }

    /**
     * 使用数字后 判断多大添加单位
     *
     * @param content
     */
    public String checkLength(String content) {
        try {
            if (content.length() >= 5) {
                int front = Integer.parseInt(content) / 10000;//整数部分
                int last = Integer.parseInt(content) % 10000 / 1000;//小数点后一位部分
                content = front + "." + last + "W";
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return content;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls every bound field here. For this reason the follow and unfollow
        // callbacks check mTvIsfollowed before they use it.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
