/*
 * Screen for picking one of three types, with the pick shown by a marker background on the
 * matching image. The starting pick comes from the launching intent's "tag" extra, and each option
 * row click replaces it. The confirm text posts the pick on the default EventBus as an HnWhicType
 * and then closes the screen; the back image closes it without posting.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.eventbus.HnWhicType;

import org.greenrobot.eventbus.EventBus;

public class BeforeLiveTypeActivity extends BaseActivity {
    @Bind(R.id.login_back_img)
    ImageView loginBackImg;
    @Bind(R.id.login_back_tv)
    TextView loginBackTv;
    @Bind(R.id.login_title_tv)
    TextView loginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView logintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout loginTopRela;
    @Bind(R.id.mIvSelPirvate)
    ImageView mIvSelPirvate;
    @Bind(R.id.mLLPirate)
    LinearLayout mLLPirate;
    @Bind(R.id.mIvSelCow)
    ImageView mIvSelCow;
    @Bind(R.id.mLLCow)
    LinearLayout mLLCow;
    @Bind(R.id.mIvSelNormal)
    ImageView mIvSelNormal;
    @Bind(R.id.mLLNormal)
    LinearLayout mLLNormal;


    /**
     * Stays -1 only until getInitData overwrites it from the intent.
     */
    private int whichType = -1;

    @Override
    public int getContextViewId() {
        return R.layout.activity_before_live_type;
    }

    @Override
    public void getInitView() {
        loginTitleTv.setText("类型设置");
        logintGoregiterTv.setText("完成");
    }

    @Override
    public void getInitData() {
        // A missing extra falls back to TYPE_NORMAL; a value matching none of the three constants
        // leaves every marker cleared.
        whichType = getIntent().getIntExtra("tag", HnWhicType.TYPE_NORMAL);
        setImage(whichType);
    }

    @OnClick({R.id.login_back_img, R.id.mLLPirate, R.id.mLLCow, R.id.mLLNormal, R.id.logint_goregiter_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                finish();
                break;
            case R.id.mLLPirate:
                whichType = HnWhicType.TYPE_PIRATE;
                setImage(whichType);
                break;
            case R.id.mLLCow:
                whichType = HnWhicType.TYPE_COW;
                setImage(whichType);
                break;
            case R.id.mLLNormal:
                whichType = HnWhicType.TYPE_NORMAL;
                setImage(whichType);
                break;
            case R.id.logint_goregiter_tv:
                // Posts whatever whichType holds at tap time, so if no row was clicked this is the
                // value read from the intent.
                EventBus.getDefault().post(new HnWhicType(whichType));
                finish();
                break;
        }
    }

    /**
     * Sets the marker on the image whose constant equals type and clears the other two, so at most
     * one shows; for type == TYPE_COW only mIvSelCow gets the drawable, and for -1 none does.
     */
    private void setImage(int type) {
        mIvSelPirvate.setBackground(type == HnWhicType.TYPE_PIRATE ? getResources().getDrawable(R.drawable.which_type) : null);
        mIvSelCow.setBackground(type == HnWhicType.TYPE_COW ? getResources().getDrawable(R.drawable.which_type) : null);
        mIvSelNormal.setBackground(type == HnWhicType.TYPE_NORMAL ? getResources().getDrawable(R.drawable.which_type) : null);
    }
}
