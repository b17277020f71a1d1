/*
 * Hosts an anchor's live broadcast in full screen by stacking two fragments. AnchorLiveFragment
 * goes in the live frame, given the push URL and start info; AnchorInfoFragment goes in the info
 * frame, given the chat URL, private flag, title and type. getInitData reads all of these from
 * intent extras and then adds the fragments. The back key is not handled here; it is posted as an
 * AnchorPressBackEvent for subscribers to act on.
 */
package com.selvitec.templatelive.activity;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.StartLive;
import com.selvitec.templatelive.eventbus.AnchorPressBackEvent;
import com.selvitec.templatelive.eventbus.HnWhicType;
import com.selvitec.templatelive.live.AnchorInfoFragment;
import com.selvitec.templatelive.live.AnchorLiveFragment;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.ScrollListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播直播Activity
 */

public class AnchorActivity extends BaseActivity {

    @Bind(R.id.live_frame)
    FrameLayout mLiveFrame;
    @Bind(R.id.info_frame)
    FrameLayout mInfoFrame;
    @Bind(R.id.root_content)
    FrameLayout mRootContent;

    private AnchorLiveFragment mLiveFragment;
    private AnchorInfoFragment mInfoFragment;
    /**
     * Stays TYPE_NORMAL when the tag extra is absent.
     */
    private int whichType = HnWhicType.TYPE_NORMAL;
    private String title;
    private ScrollListener mListener;
    private String mLiveUrl;//推流地址
    private String mChatUrl;//聊天地址
    private boolean mIsPrivateLive;//是否属于私密直播
    private StartLive startLiveInfo;// 开启直播

    @Override
    public int getContextViewId() {
        // Full screen is applied at the point the layout id is requested.
        HnUiUtils.setFullScreen(this);
        return R.layout.activity_anchor;
    }

    @Override
    public void getInitView() {
    }

    @Override
    public void getInitData() {
        mLiveUrl = getIntent().getStringExtra("liveurl");
        mChatUrl = getIntent().getStringExtra("chaturl");
        title = getIntent().getStringExtra("title");
        whichType = getIntent().getIntExtra("tag", HnWhicType.TYPE_NORMAL);
        mIsPrivateLive = getIntent().getBooleanExtra("isPrivateLive", false);
        startLiveInfo = (StartLive) getIntent().getSerializableExtra("startlive");//获取开启直播返回的信息
        initFargment();
    }

    /**
     * Two separate commits add each fragment in its own transaction, and the layout must already
     * contain both frames.
     */
    private void initFargment() {
        mLiveFragment =  AnchorLiveFragment.newInstance(startLiveInfo, mLiveUrl);
        mInfoFragment = AnchorInfoFragment.newInstance(startLiveInfo, mChatUrl, mIsPrivateLive, title, whichType);
        getSupportFragmentManager().beginTransaction().add(R.id.live_frame, mLiveFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.info_frame, mInfoFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish. Other keys return false and are not
        // passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new AnchorPressBackEvent());
            return true;
        }
        return false;
    }
}
