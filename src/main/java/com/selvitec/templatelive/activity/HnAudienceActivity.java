/*
 * Hosts the audience screen as two fragments stacked in separate frames, one for the live view and
 * one for the room information, both built from the RoomInfo passed in the launching intent. The
 * live fragment is created first because the info fragment is given the scroll listener that the
 * live fragment creates. The back key is not handled here: it is broadcast as an
 * AudiencePressBackEvent on EventBus and consumed.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.RoomInfo;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.AudiencePressBackEvent;
import com.selvitec.templatelive.fragment.HnAudienceInfoFragment;
import com.selvitec.templatelive.fragment.HnAudienceLiveFragment;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.ScrollListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 观众界面
 */
public class HnAudienceActivity extends BaseActivity {



    private RoomInfo mRoomInfo;//房间信息
    private ScrollListener mListener;
    private HnAudienceInfoFragment mInfoFragment;
    private HnAudienceLiveFragment mLiveFragment;
    private String TAG = "HnAudienceActivity";


    @Bind(R.id.live_frame)
    FrameLayout mLiveFrame;
    @Bind(R.id.info_frame)
    FrameLayout mInfoFrame;
    @Bind(R.id.root_content)
    FrameLayout mRootContent;


    private String mStarRoomId;

    @Override
    public int getContextViewId() {
        // Full screen is set here, before the layout id is returned.
        HnUiUtils.setFullScreen(this);
        return R.layout.activity_audience;
    }

    @Override
    public void getInitView() {


    }

    @Override
    public void getInitData() {

        Intent intent = getIntent();
        mStarRoomId = intent.getStringExtra(Constants.Intent.STAR_ROOM_ID);
        // RoomInfo arrives as a Serializable extra under the key "roomInfo" and is handed to both
        // fragments.
        mRoomInfo = (RoomInfo) intent.getSerializableExtra("roomInfo");
        initFargment();

    }

    private void initFargment() {
        mLiveFragment = HnAudienceLiveFragment.newInstance(mRoomInfo);
        // The info fragment receives this listener, which ties its scroll events to the live
        // fragment.
        mListener = mLiveFragment.createScrollListener();
        mInfoFragment = HnAudienceInfoFragment.newInstance(mListener,this,mRoomInfo);
        // The two fragments are added in separate transactions, the live frame first and then the
        // info frame.
        getSupportFragmentManager().beginTransaction().add(R.id.live_frame, mLiveFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.info_frame, mInfoFragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPressed = false;

        HNUtil.log(TAG, "onkeydown   Keycode:" + keyCode);

        // Returning true for back consumes the key, so the activity does not handle back itself
        // and leaves it to whatever receives the event; for other keys it returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new AudiencePressBackEvent());

            isPressed = true;
        }
        return isPressed;


    }
}
