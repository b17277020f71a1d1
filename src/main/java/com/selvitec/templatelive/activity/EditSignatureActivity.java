/*
 * Edits the user's signature text and saves it to the server. getInitData fills the text field
 * from an intent extra and puts the cursor at the end, and the title bar's right-hand text view is
 * labelled as save. Saving trims the input, rejects an empty or over-long value with a toast, and
 * otherwise calls executeNet, which posts the text as "intro" to "/app/1/saveUserInfo". On success
 * a HnUserIntroEvent carries the text to subscribers and the screen closes.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.EditNickMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.HnUserIntroEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class EditSignatureActivity extends BaseActivity {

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
    @Bind(R.id.signature_et)
    EditText mSignatureEt;

    /**
     * The signature passed in by the caller; it is used only to fill the field at start.
     */
    private String mUserIntro;

    @Override
    public int getContextViewId() {
        return R.layout.activity_signature;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.edit_alter_signature_title));
        mLogintGoregiterTv.setText(HnUiUtils.getString(R.string.save));
    }

    @Override
    public void getInitData() {
        Intent intent = getIntent();
        mUserIntro = intent.getStringExtra(Constants.Intent.USER_INTRO);
        if (HNUtil.isNotEmpty(mUserIntro)) {
            mSignatureEt.setText(mUserIntro);
            // Setting the selection to the string length puts the cursor after the existing text,
            // for example at index 5 for a 5-character signature.
            mSignatureEt.setSelection(mUserIntro.length());
        }
    }

    @OnClick({R.id.login_back_img, R.id.logint_goregiter_tv})
    public void onClick(View view) {
        // Trimming means input made only of whitespace becomes empty and is rejected by the empty
        // check.
        final String userIntro = mSignatureEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_back_img:
                // 返回
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.logint_goregiter_tv:
                // 保存
                if (TextUtils.isEmpty(userIntro)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.edit_input_signature));
                } else {
                    // The limit applies to the count from HNUtil.getCharacterNum, not to
                    // String.length. A count of 60 is sent, while 61 shows the limit toast.
                    if (HNUtil.getCharacterNum(userIntro) > 60) {
                        HnToast.showToastShort(HnUiUtils.getString(R.string.edit_limit_signature));
                    } else {
                        executeNet(userIntro);
                    }
                }
                break;
        }
    }

    /**
     * userIntro is final so the anonymous handler can put the exact text that was saved into the
     * event.
     */
    private void executeNet(final String userIntro) {
        RequestParams param = new RequestParams();
        param.put("intro", userIntro);
        CommonUtil.requestPost(HnUiUtils.getContext(), "/app/1/saveUserInfo", param, "编辑个性签名", new HNResponseHandler<EditNickMode>(this, EditNickMode.class) {
            @Override
            public void hnSuccess(String sss) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.edit_save_succeed));
                EventBus.getDefault().post(new HnUserIntroEvent(userIntro));
                AppManager.getInstance().finishActivity(EditSignatureActivity.this);
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // On failure the screen stays open with the user's text intact and shows the
                // server's message.
                HnToast.showToastShort(errMsg);
            }
        });
    }
}
