/*
 * Sets up a screen that only routes navigation: it takes its title from a string resource, hides
 * the register link and loads no data. Its binder forwards clicks to onClick. There the back image
 * finishes the activity through the app's activity manager, and the add-fans text opens
 * HnAddNewCoutrsActivity.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.utils.HnUiUtils;

public class HnAddCoutrActivity extends BaseActivity {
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
    @Bind(R.id.coutr_search_tv)
    TextView mCoutrSearchTv;
    @Bind(R.id.coutr_addfans_tv)
    TextView mCoutrAddfansTv;

    @Override
    public int getContextViewId() {
        return R.layout.activity_addcoutr;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.control_add_title));
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    /**
     * There is nothing to fetch; the screen shows only its layout.
     */
    @Override
    public void getInitData() {

    }

    /**
     * The title text is registered too but matches no case, so clicking it does nothing.
     */
    @OnClick({R.id.login_back_img, R.id.login_title_tv, R.id.coutr_addfans_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(HnAddCoutrActivity.this);
                break;
            case R.id.coutr_addfans_tv://新增粉丝
                openActivity(HnAddNewCoutrsActivity.class);
                break;
            default:
                break;
        }
    }

}
