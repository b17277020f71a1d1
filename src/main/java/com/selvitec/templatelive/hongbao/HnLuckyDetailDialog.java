/*
 * Shows the outcome of a lucky-money grab in a centered dialog. A "failed" flag hides the success
 * block and shows the failure text. Any other flag shows the amount of the entry whose uid equals
 * ownerId. Arguments go into a Bundle in newInstance and are read back in onCreate. onCreateDialog
 * then inflates and binds the layout, sizes the window and calls setData, so setData depends on
 * both steps having run. onStart posts a LuckyClickEvent each time the dialog starts.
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
import com.selvitec.templatelive.bean.LuckyMoneyDetail;
import com.selvitec.templatelive.utils.HNUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnLuckyDetailDialog extends AppCompatDialogFragment {
    @Bind(R.id.tv_succ_or_failed)
    TextView mTvSuccOrFailed;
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
    private BaseActivity mActivity;
    private List<LuckyMoneyDetail> mList;
    private String mFlag;
    /**
     * Holds the last instance made by newInstance; it is cleared when that instance's view is
     * destroyed.
     */
    private static HnLuckyDetailDialog sDialog;
    private boolean isClick;
    private String mUid;
    private String ownerId;

    /**
     * The list is cast to Serializable, so it must be a list class that implements it, such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static HnLuckyDetailDialog newInstance(List<LuckyMoneyDetail> list, String flag, String uid, String ownerId) {

        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putString("flag", flag);
        args.putString("uid", uid);
        args.putString("ownerId", ownerId);
        sDialog = new HnLuckyDetailDialog();
        sDialog.setArguments(args);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
        HNUtil.log("ContentValues", "走到oncreate方法中");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This cast is unchecked, so a wrong element type only fails later, when setData reads
            // an entry.
            mList = (List<LuckyMoneyDetail>) arguments.getSerializable("list");
            mFlag = arguments.getString("flag");
            mUid = arguments.getString("uid");
            ownerId = arguments.getString("ownerId");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.layout_luckymoney_success, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog height becomes 60% of the screen height, for example 1920 px gives 1152 px.
        int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置对话框布局的高度
        layoutParams.height = (int) (screenHeight * 0.6);
        window.setAttributes(layoutParams);

        // setData touches the bound views, so it must come after ButterKnife.bind above.
        setData();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // isClick is always true here, so every start posts an event carrying true.
        isClick = true;
        EventBus.getDefault().post(new LuckyClickEvent(isClick));
    }

    private void setData() {
        // flag must be non-null, because equals is called on it directly.
        if (mFlag.equals("failed")) {
            if (mSuccessContainer.getVisibility() == View.VISIBLE) {
                mSuccessContainer.setVisibility(View.GONE);
            }
            if (mFailed.getVisibility() == View.GONE) {
                mFailed.setVisibility(View.VISIBLE);
            }
        } else {
            // The loop does not stop at the first match. For example, if entries 0 and 2 both
            // match ownerId, entry 2's amount is what stays shown. If no entry matches, the coin
            // text keeps its layout value.
            for (int i = 0; i < mList.size(); i++) {
                LuckyMoneyDetail luckyMoneyDetail = mList.get(i);
                if (luckyMoneyDetail.getUid().equals(ownerId)) {
                    mSuccessCoin.setText(luckyMoneyDetail.getRob_money());
                }
            }
        }
        // The list adapter is set in both branches, including after a failure.
        LuckyMoneyAdapter luckyMoneyAdapter = new LuckyMoneyAdapter(mActivity, mList);
        mSuccessListview.setAdapter(luckyMoneyAdapter);
    }


    @OnClick({R.id.success_close})
    public void onClick(View view) {
        // Only the close id is wired to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.success_close:
                dialogDismiss();
                break;
        }
    }

    /**
     * Dismisses this dialog, and clears the static reference if it points to this dialog.
     */
    private void dialogDismiss() {
        dismiss();
        if (sDialog == this) {
            sDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clears the static reference only when it still points at this instance, so a newer
        // dialog made by newInstance stays referenced.
        if (sDialog == this) {
            sDialog = null;
        }
    }
}
