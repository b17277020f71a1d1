/*
 * Shows a centered dialog with the amount the user grabbed from a lucky money packet and a list of
 * the packet's entries. newInstance stores the result in arguments, and onCreate reads it back and
 * caches the host activity. onCreateDialog inflates and binds the layout, sizes the window and
 * fills it through setData. The only action is the close button, which dismisses the dialog.
 */
package com.selvitec.templatelive.hongbao;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.LuckyMoneyResult;
import com.selvitec.templatelive.utils.HNUtil;

public class HnLuckySuccessDialog extends AppCompatDialogFragment {


    @Bind(R.id.tv_succ_or_failed)
    TextView mTvSuccOrFailed;
    private String TAG = HnLuckySuccessDialog.class.getSimpleName();
    @Bind(R.id.success_close)
    ImageView mSuccessClose;
    @Bind(R.id.success_coin)
    TextView mSuccessCoin;
    @Bind(R.id.success_container)
    LinearLayout mSuccessContainer;
    @Bind(R.id.failed)
    TextView mFailed;
    @Bind(R.id.success_listview)
    ListView mSuccessListview;
    /**
     * Read from arguments in onCreate; stays null when no arguments were set.
     */
    private LuckyMoneyResult mResult;

    private BaseActivity mActivity;
    /**
     * Static like the failed dialog's; holds the most recently created instance until its view
     * is destroyed.
     */
    private static HnLuckySuccessDialog sDialog;

    public static HnLuckySuccessDialog newInstance(LuckyMoneyResult result) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", result);
        sDialog = new HnLuckySuccessDialog();
        sDialog.setArguments(bundle);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        HNUtil.log(TAG, "走到oncreate方法中");
        //设置传递过来的数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            mResult = (LuckyMoneyResult) bundle.getSerializable("result");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = View.inflate(mActivity, R.layout.layout_luckymoney_success, null);
        ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window height is set to 60 percent of the display height, truncated to an int: a
        // 1920-pixel display gives 1152.
        int height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Only the height attribute is changed before the attributes are written back.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = (int) (height * 0.6);
        window.setAttributes(lp);
        //赋值
        setData();
        return dialog;
    }

    private void setData() {
        mSuccessCoin.setText(mResult.getRob_money());
        // A new LuckyMoneyAdapter is built from the result's list each time the dialog is created.
        LuckyMoneyAdapter adapter = new LuckyMoneyAdapter(mActivity, mResult.getList());
        mSuccessListview.setAdapter(adapter);
    }

    @OnClick({R.id.success_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.success_close:
                dialogDismiss();
                break;
        }
    }


    /**
     * Here sDialog is cleared in onDestroyView instead, so that also happens when the dialog is
     * closed by an outside tap.
     */
    private void dialogDismiss() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clears the reference only if no newer instance has replaced it.
        if (sDialog == this) {
            sDialog = null;
        }
    }
}
