/*
 * Shows a centered dialog that previews a shared live room from a text of the form "title:roomId".
 * onCreate splits the argument into title and id, and onCreateDialog builds the window and
 * requests that user's profile. The reply fills the bound views and stores the room id and live
 * status in fields. On confirm, status "0" only shows a notice, the user's own room is ignored,
 * and status "1" requests room entry and opens the audience screen; cancel only dismisses.
 */
package com.selvitec.templatelive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAudienceActivity;
import com.selvitec.templatelive.bean.HnAnchorInfoBean;
import com.selvitec.templatelive.bean.model.HnAnchorInfoMode;
import com.selvitec.templatelive.bean.model.RoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.DisplayUtils;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;

/**
 * 秘密分享页面
 */
public class HnSecretShareDialog extends DialogFragment {

    /**
     * Used both as the log tag and as the description passed with the room entry request.
     */
    private static final String TAG = "==HnSecretShareDialog==";
    @Bind(R.id.secret_tv)
    TextView mSecretTv;
    @Bind(R.id.secret_lr)
    LinearLayout mSecretLr;
    @Bind(R.id.secret_head_img)
    FrescoImageView mSecretHeadImg;
    @Bind(R.id.secret_nick_tv)
    TextView mSecretNickTv;
    @Bind(R.id.secret_rank_tv)
    TextView mSecretRankTv;
    @Bind(R.id.secret_rank_lier)
    LinearLayout mSecretRankLier;
    @Bind(R.id.secret_sex_img)
    ImageView mSecretSexImg;
    @Bind(R.id.secret_info_lr)
    LinearLayout mSecretInfoLr;
    @Bind(R.id.secret_line)
    View mSecretLine;
    @Bind(R.id.secret_cancel_tv)
    TextView mSecretCancelTv;
    @Bind(R.id.secret_ensure_tv)
    TextView mSecretEnsureTv;
    /**
     * Held from onCreate, since onCreateDialog and the request callbacks use it after the fragment
     * setup.
     */
    private Activity mActivity;
    private String mShareRoomTitle;
    /**
     * The id parsed from the shared text; it is sent as the uid whose profile is shown.
     */
    private String mShareRoomId;
    private Context mContext;
    /**
     * Set only by a successful profile reply, and null until then.
     */
    private String mRoomId;//房间号
    private String VIEWERS_URL;
    /**
     * Also null until the profile reply arrives; confirm then matches no case and only dismisses.
     */
    private String mLivestatus;//直播状态
    private String mUserId;

    /**
     * The text goes into the fragment arguments under "text", so onCreate can read it again when
     * the fragment is recreated.
     */
    public static HnSecretShareDialog newInstance(String text) {

        HnSecretShareDialog dialog = new HnSecretShareDialog();

        Bundle args = new Bundle();
        args.putString("text", text);
        dialog.setArguments(args);

        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text is expected to contain a colon; both substrings below split at its first
        // occurrence.
        String text = getArguments().getString("text");

        Logger.d("---获取数据-->" + text);


        mActivity = getActivity();
        //截取taitle
        mShareRoomTitle = text.substring(0, text.indexOf(":"));
        mContext = getContext();

        // Everything after the first colon is the id, so "Party:1024" gives the title "Party" and
        // the id "1024".
        mShareRoomId = text.substring(text.indexOf(":") + 1, text.length());
        // The logged-in user's id, or an empty string when none is stored; confirm compares it
        // with the room id.
        mUserId = PreferenceUtils.getString(Constants.SP.USER_ID, "");
        Logger.d("--截取-->" + text + " ,--分享房间号-->" + mShareRoomId + " ,--标题-->" + mShareRoomTitle);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.secretshare_dialog, null);
        // Binding here fills the @Bind fields through the generated binder and attaches the click
        // handler.
        ButterKnife.bind(this, view);


        Logger.d("---房间号-->" + mShareRoomId);


        Dialog dialog = new Dialog(mActivity, R.style.ShareDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the full display width and a fixed 230 dp height, converted to pixels
        // for this device.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.height = DisplayUtils.dip2px(mActivity, 230);

        window.setAttributes(params);
        // Issued only after binding, because the reply handler writes into the bound views.
        obtainUserInfo(mShareRoomId);
        return dialog;
    }

    /**
     * 获取用户详情
     *
     * @param id
     */
    private void obtainUserInfo(String id) {
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());
        params.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserInfo", params, "获取用户详情",
                new HNResponseHandler<HnAnchorInfoMode>(HnAnchorInfoMode.class) {


                    @Override
                    public void hnSuccess(String responseBody) {
                        Logger.d("--获取用户详情---" + responseBody.toString());
                        // model is filled by the handler from the response as HnAnchorInfoMode; a
                        // null payload leaves the dialog unchanged.
                        HnAnchorInfoBean anchorInfo = model.getD();
                        if (anchorInfo != null) {
                            String userNickName = anchorInfo.getNick();
                            // Each field below is written only when it passes the HNUtil.isNotEmpty
                            // check; otherwise the layout's default stays.
                            if (HNUtil.isNotEmpty(userNickName)) {

                                mSecretTv.setText(userNickName);
                            }


                            String avatar = anchorInfo.getAvatar();
                            if (HNUtil.isNotEmpty(avatar)) {
                                // The avatar value is appended to the base media path's string
                                // form and parsed again into the full image Uri.
                                mSecretHeadImg.setImageURI(Uri.parse(
                                        Uri.parse("http://media.example/upload/") + avatar));
                            }
                            String richlvl = anchorInfo.getRichlvl();
                            if (HNUtil.isNotEmpty(richlvl)) {
                                mSecretRankTv.setText(richlvl);

                            }

                            String sex = anchorInfo.getSex();
                            if (HNUtil.isNotEmpty(sex)) {
                                // Only these two sex values choose an icon; any other value keeps
                                // the layout's image.
                                if ("男".equals(sex)) {
                                    mSecretSexImg.setImageResource(R.mipmap.nanhai);
                                } else if ("女".equals(sex)) {
                                    mSecretSexImg.setImageResource(R.mipmap.nvhai);
                                }
                            }
                            // The profile's id is kept as the room to enter; confirm uses it
                            // together with the live status.
                            mRoomId = anchorInfo.getId();
                            Logger.d("--房间id-1->" + mRoomId);
                            mLivestatus = anchorInfo.getLivestatus();
                            String name = anchorInfo.getLivename();

                            if (HNUtil.isNotEmpty(name)) {
                                mSecretNickTv.setText(name);

                            }
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }
                });

    }

    //点击监听
    @OnClick({R.id.secret_cancel_tv, R.id.secret_ensure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.secret_cancel_tv:
                //取消
                dismiss();
                break;
            case R.id.secret_ensure_tv:
                //确定
                Logger.d("--房间id-->" + mRoomId);
                // Status "0" shows a notice and then dismisses; a status other than "0" or "1"
                // skips straight to dismiss.
                if ("0".equals(mLivestatus)) {
                    HnToast.showToastShort("主播未开播,无法进入直播间");

                } else if ("1".equals(mLivestatus)) {
                    // When the room is the user's own, the return leaves the dialog open and
                    // nothing else happens.
                    if (mRoomId.equals(mUserId)) {

                        return;
                    } else {
                        goToLiveRoom(mRoomId);
                    }
                }
                // Runs right after goToLiveRoom starts its request, so that request's callback
                // works through mContext rather than the dismissed fragment.
                dismiss();
                break;
        }
    }

    /**
     * 请求进入直播房间
     *
     * @param starId 主播ID
     */
    private void goToLiveRoom(final String starId) {
        RequestParam params = RequestParam.builder(mContext);
        params.put("rid", starId);
        CommonUtil.request(mContext, "/app/1/enterroom", params, TAG, new HNResponseHandler<RoomModel>(RoomModel.class) {

            @Override
            public void hnSuccess(String responseBody) {
                // VIEWERS_URL keeps the pull address from the reply; the notify address is only
                // logged.
                if (model.getD() != null) {
                    VIEWERS_URL = model.getD().getLive();
                    String chatUrl = model.getD().getNotify();
                    HNUtil.log(TAG, "请求进入直播房间结果：" + responseBody);
                    HNUtil.log(TAG, "主播的房间号是：" + starId);
                    HNUtil.log(TAG, "获取主播拉流地址是：" + VIEWERS_URL);
                    HNUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);

                    //跳转到观众界面
                    Intent intent = new Intent(mContext, HnAudienceActivity.class);
                    intent.putExtra(Constants.Intent.STAR_ROOM_ID, starId);
                    intent.putExtra("roomInfo", model.getD());
                    // NEW_TASK lets the context start the activity outside an existing task stack,
                    // and EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent);

                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "请求进入房间失败：" + msg);
                // A failed entry shows the server's message in an alert; no screen is opened.
                HNUtil.alert(mContext, msg);
            }
        });
    }
}
