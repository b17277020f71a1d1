/*
 * Shows a dialog fragment that congratulates a user on becoming a guard, using one of two wordings
 * chosen by a flag. newInstance packs the level, expiry, nick and flag into the arguments, and
 * onCreate reads them back. onCreateDialog inflates the layout, binds the views, builds a centered
 * dialog that closes on an outside touch, and fills it through setData. The most recently created
 * instance is also held in a static field. That field is cleared only when the confirm button
 * closes that same instance.
 */
package com.selvitec.templatelive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

public class GuardSuccessDialog extends AppCompatDialogFragment {

    /**
     * Set by a cast in onCreate, so the host activity must be a BaseActivity.
     */
    private BaseActivity mActivity;
    /**
     * 1 means bronze, 2 silver and 3 gold. A missing value becomes 0, and any value outside 1 to 3
     * leaves the level text and image as the layout set them.
     */
    private int mLevel;
    private String mExpi;

    private String mUserNick;
    /**
     * Matched against "audience" or "anchor" without regard to case; any other value, including an
     * empty one, skips the wording and the expiry setup.
     */
    private String mFlag;

    /**
     * Only the most recent instance is kept; dismissing through the button closes this instance
     * and clears the reference if it points here.
     */
    private static GuardSuccessDialog sDialog;
    private String TAG = "GuardSuccessDialog";

    /**
     * Each call replaces sDialog with the new instance, even if an earlier instance is still
     * showing.
     */
    public static GuardSuccessDialog newInstance(int level, String expi, String userNick, String flag) {

        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putString("expi", expi);
        args.putString("userNick", userNick);
        args.putString("flag", flag);
        sDialog = new GuardSuccessDialog();
        sDialog.setArguments(args);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        HNUtil.log(TAG, "走到oncreate方法中");
        // The framework restores the arguments after the fragment is recreated, so reading them
        // here keeps the values across configuration changes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLevel = bundle.getInt("level", 0);
            // A null passed to newInstance comes back as an empty string, because getString with a
            // default also replaces a stored null.
            mExpi = bundle.getString("expi", "");
            mUserNick = bundle.getString("userNick", "");
            mFlag = bundle.getString("flag", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Uses mActivity, which onCreate set before this method runs.
        View view = View.inflate(mActivity, R.layout.layout_guard_success, null);
        // Binding must happen before setData, because setData writes to the bound fields.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        // Closing by an outside touch does not go through dialogDismiss, so in that case sDialog
        // keeps pointing at this instance.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        setData();
        return dialog;
    }

    private void setData() {
        // The audience wording shows the expiry row; with mExpi "30", the row shows the due-time
        // label followed by ":30". The anchor wording puts the user's nick into the message and
        // hides the row.
        if ("audience".equalsIgnoreCase(mFlag)) {
            mGuardMonth.setText(HnUiUtils.getString(R.string.live_guardian_anchor_succeed));
            mExpire.setVisibility(View.VISIBLE);
            mExpire.setText(HnUiUtils.getString(R.string.live_due_time)+":"+mExpi);
        } else if ("anchor".equalsIgnoreCase(mFlag)) {
            mGuardMonth.setText(HnUiUtils.getString(R.string.live_congratulations)+","+mUserNick+ HnUiUtils.getString(R.string.live_has_guard_letter));
            mExpire.setVisibility(View.GONE);
        }

        if (mLevel == 1) {
            mGuardLevel.setText(HnUiUtils.getString(R.string.live_bronze_guard));
            mGuardImg.setImageResource(R.mipmap.banner_qingtong);
        } else if (mLevel == 2) {
            mGuardLevel.setText(HnUiUtils.getString(R.string.live_silver_guard));
            mGuardImg.setImageResource(R.mipmap.banner_baiyin);
        } else if (mLevel == 3) {
            mGuardLevel.setText(HnUiUtils.getString(R.string.live_gold_guard));
            mGuardImg.setImageResource(R.mipmap.banner_huangjing);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so that this fragment no longer refers to the destroyed
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * These fields are not private, so the binder class in this package can assign them directly.
     */
    @Bind(R.id.guard_img)
    ImageView mGuardImg;
    @Bind(R.id.guard_month)
    TextView mGuardMonth;
    @Bind(R.id.guard_level)
    TextView mGuardLevel;
    @Bind(R.id.tv_expire)
    TextView mExpire;
    @Bind(R.id.guard_ensure)
    TextView mGuardEnsure;

    @OnClick({R.id.guard_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guard_ensure:
                dialogDismiss();
                break;
        }
    }

    private void dialogDismiss() {
        dismiss();
        // The static field is cleared only if it still refers to this dialog, so a newer instance
        // from newInstance keeps its reference.
        if (sDialog == this) {
            sDialog = null;

        }
    }
}
