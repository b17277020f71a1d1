/*
 * Lets the user pick a sex with two radio buttons and saves the choice to the server. The current
 * value arrives as an intent extra in getInitView, and getInitData checks the matching button. A
 * tap on either button calls selectSex, which sends the value to "/app/1/saveUserInfo". On success
 * it posts a HnUserSexEvent and closes the screen; on failure it shows a toast and checks the
 * other button.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.EditNickMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.HnUserSexEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class EditSexActivity extends BaseActivity {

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
    @Bind(R.id.select_boy_rb)
    RadioButton mSelectBoyRb;
    @Bind(R.id.select_gril_rb)
    RadioButton mSelectGrilRb;
    /**
     * Holds the sex value passed in by the caller. Only "男" and "女" map to a button; any other
     * value, or null, leaves both buttons unchecked.
     */
    private String mUserSex;

    @Override
    public int getContextViewId() {
        return R.layout.activity_edit_sex;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.edit_gender));
        // This screen has no separate save action: the request goes out as soon as a radio button
        // is tapped.
        mLogintGoregiterTv.setVisibility(View.GONE);

        mUserSex = getIntent().getStringExtra(Constants.Intent.USER_SEX);
    }

    @Override
    public void getInitData() {
        // Relies on mUserSex having been set in getInitView. equals is called on the literal, so a
        // missing extra (null) simply matches neither branch.
        if ("男".equals(mUserSex)) {
            mSelectBoyRb.setChecked(true);
        } else if ("女".equals(mUserSex)) {
            mSelectGrilRb.setChecked(true);
        }

    }

    @OnClick({R.id.login_back_img, R.id.select_boy_rb, R.id.select_gril_rb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // 返回
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.select_boy_rb:
                selectSex("男");
                break;
            case R.id.select_gril_rb:
                selectSex("女");
                break;
        }
    }

    /**
     * sex is final so the anonymous handler can use it after the response arrives, both in the
     * posted event and when choosing which button to check again.
     */
    public void selectSex(final String sex) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("sex", sex);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/saveUserInfo", param, "编辑性别", new HNResponseHandler<EditNickMode>(this, EditNickMode.class) {
            @Override
            public void hnSuccess(String sss) {
                Logger.d("-修改性别成功--" + model.getD());
                // Subscribers get the new value before this screen is finished.
                EventBus.getDefault().post(new HnUserSexEvent(sex));
                AppManager.getInstance().finishActivity(EditSexActivity.this);
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // The handler checks the opposite button after the toast. For example, if saving
                // "男" fails, the "女" button is checked.
                HnToast.showToastShort("性别只能修改一次");

                if ("男".equals(sex)) {
                    mSelectGrilRb.setChecked(true);
                } else if ("女".equals(sex)) {
                    mSelectBoyRb.setChecked(true);
                }
            }
        });
    }
}
