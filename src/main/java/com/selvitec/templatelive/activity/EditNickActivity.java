/*
 * Lets the user edit a nickname and save it to the server. getInitView fills the input from the
 * USER_NAME intent extra. onClick handles going back, clearing the input and saving, and the save
 * path checks the trimmed nickname before executeNet posts it to /app/1/saveUserInfo. On success
 * the new nickname is posted as an HnUserNickEvent on the default EventBus and the screen closes.
 */
package com.selvitec.templatelive.activity;

import android.text.TextUtils;
import android.view.View;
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
import com.selvitec.templatelive.eventbus.HnUserNickEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.ContainsEmojiEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class EditNickActivity extends BaseActivity {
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
    @Bind(R.id.nick_name_et)
    ContainsEmojiEditText mNickNameEt;
    @Bind(R.id.nick_delete_img)
    ImageView mNickDeleteImg;

    private String mUserName;

    @Override
    public int getContextViewId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.edit_alter_nick));
        mLogintGoregiterTv.setText(HnUiUtils.getString(R.string.save));

        mUserName = getIntent().getStringExtra(Constants.Intent.USER_NAME);
        // The field is prefilled with mUserName only when HNUtil.isNotEmpty(mUserName) returns true.
        // Otherwise it shows the "nothing" string.
        if (HNUtil.isNotEmpty(mUserName)) {
            mNickNameEt.setText(mUserName);
            // setSelection puts the cursor after the prefilled name; it throws
            // IndexOutOfBoundsException if the index exceeds the text the field actually holds,
            // and the catch keeps that from aborting initialization.
            try {
                mNickNameEt.setSelection(mUserName.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mNickNameEt.setText(HnUiUtils.getString(R.string.nothing));
        }
    }

    @Override
    public void getInitData() {
    }


    @OnClick({R.id.login_back_img, R.id.nick_delete_img, R.id.logint_goregiter_tv})
    public void onClick(View view) {
        // The text is read and trimmed before the switch, so it is computed on every click
        // although only the save case uses it.
        final String userNick = mNickNameEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.nick_delete_img:
                mNickNameEt.setText("");
                break;
            case R.id.logint_goregiter_tv:
                // Limits apply to the trimmed text: empty is rejected, 20 characters pass, 21
                // fail, and length counts UTF-16 units, so a character outside the basic plane
                // counts as two.
                if (TextUtils.isEmpty(userNick)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.edit_nick_limit_size));
                } else if (userNick.length() > 20) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.edit_nick_limit_oversize));
                } else {
                    executeNet(userNick);
                }
                break;
        }
    }

    private void executeNet(final String userNick) {
            RequestParams param = new RequestParams();
            param.put("nick", userNick);
            CommonUtil.requestPost(HnUiUtils.getContext(), "/app/1/saveUserInfo", param, "编辑昵称", new HNResponseHandler<EditNickMode>(this, EditNickMode.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.edit_save_succeed));
                    // Subscribers get the nickname that was sent, not a value read back from the
                    // response, since hnSuccess receives only the raw response string.
                    EventBus.getDefault().post(new HnUserNickEvent(userNick));
                    AppManager.getInstance().finishActivity(EditNickActivity.this);
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // The server's message is shown and the screen stays open with the typed
                    // nickname for another attempt.
                    HnToast.showToastShort(msg);
                }
            });
    }
}
