/*
 * Shows an anchor's invitation as a dialog-styled screen and, if the user accepts, asks the server
 * to enter that anchor's room before opening the audience screen. The anchor's nick, avatar,
 * title, level, room id and sex arrive as string extras read in getContextViewId, and getInitData
 * copies them into the bound views. onClick either closes the screen or posts the room id to the
 * enter-room endpoint. Only a success response with a non-null data part leads on; that room data
 * is passed whole as the "roomInfo" extra and this screen finishes.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.RoomModel;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

/**
 * 功能：直播界面收到主播邀请进入直播界面
 */
public class InvitedActivity extends BaseActivity {
    private String TAG = "InvitedActivity";
    @Bind(R.id.anchor_desc)
    TextView mAnchorDesc;
    @Bind(R.id.anchor_head)
    FrescoImageView mAnchorHead;
    @Bind(R.id.anchor_title)
    TextView mAnchorTitle;
    @Bind(R.id.anchor_lv)
    TextView mAnchorLv;
    @Bind(R.id.user_rank_lier)
    LinearLayout mUserRankLier;
    @Bind(R.id.anchor_sex)
    ImageView mAnchorSex;
    @Bind(R.id.invite_cancel)
    TextView mInviteCancel;
    @Bind(R.id.invite_enterroom)
    TextView mInviteEnterroom;
    /**
     * Copied from the launching intent; any extra the sender left out stays null.
     */
    private String mNick;
    private String mAvatar;
    private String mLivetitle;
    private String mRichlvl;
    private String mId;
    private String mSex;
    /**
     * Set from the live field of the enter-room response and used here only for logging, since the
     * whole room data goes to the next screen.
     */
    private String VIEWERS_URL;

    @Override
    public int getContextViewId() {
        // Read here so the fields are filled before getInitData writes them into the views.
        mNick = getIntent().getStringExtra("nick");
        mAvatar = getIntent().getStringExtra("avatar");
        mLivetitle = getIntent().getStringExtra("livetitle");
        mRichlvl = getIntent().getStringExtra("richlvl");
        mId = getIntent().getStringExtra("id");
        mSex = getIntent().getStringExtra("sex");
        //去掉系统标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_invited;
    }

    @Override
    public void getInitView() {

    }

    @Override
    public void getInitData() {
        mAnchorDesc.setText(mNick + HnUiUtils.getString(R.string.invited_welcome_live));
        // The avatar extra is only a path, appended to a fixed upload base address to form the
        // image URI.
        mAnchorHead.setImageURI(Uri.parse("http://media.example/upload/" + mAvatar));
        mAnchorTitle.setText(mLivetitle);
        mAnchorLv.setText(mRichlvl);
        // Only these two literal values pick an icon; any other value leaves the image as the
        // layout defines it.
        if (mSex.equals("男")) {
            mAnchorSex.setImageResource(R.mipmap.nanhai);
        } else if (mSex.equals("女")) {
            mAnchorSex.setImageResource(R.mipmap.nvhai);
        }
    }


    @OnClick({R.id.invite_cancel, R.id.invite_enterroom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_cancel:
                finish();
                break;
            case R.id.invite_enterroom:
                RequestParam params = RequestParam.builder(this);
                params.put("rid", mId);
                // The handler is given RoomModel.class, and hnSuccess reads the parsed result
                // through its model field.
                CommonUtil.request(this, "/app/1/enterroom", params, TAG, new HNResponseHandler<RoomModel>(this, RoomModel.class) {
                    @Override
                    public void hnErr(int errCode, String msg) {
                        // An error only shows the message; the dialog stays open so the user can
                        // tap again or cancel.
                        alert(msg);
                    }
                    @Override
                    public void hnSuccess(String response) {
                        // With no data part the success is ignored and the dialog stays open.
                        if (model.getD() != null) {
                            VIEWERS_URL = model.getD().getLive();
                            String chatUrl = model.getD().getNotify();

                            HNUtil.log(TAG, "请求进入直播房间结果：" + response);
                            HNUtil.log(TAG, "主播的房间号是：" + mId);
                            HNUtil.log(TAG, "获取主播拉流地址是：" + VIEWERS_URL);
                            HNUtil.log(TAG, "用户获取聊天室地址是：" + chatUrl);
                            Intent intent = new Intent(InvitedActivity.this, HnAudienceActivity.class);
                            intent.putExtra(Constants.Intent.STAR_ROOM_ID, mId);
                            intent.putExtra("roomInfo",model.getD());
                            // The audience screen starts as a new task and is kept out of the
                            // recent-apps list.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                            // Finishing after the start removes the invitation, so going back from
                            // the room does not return to it.
                            finish();
                        }
                    }
                });
                break;
        }
    }
}
