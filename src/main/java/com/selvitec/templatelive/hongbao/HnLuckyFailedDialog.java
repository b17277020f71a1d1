/*
 * Shows a centered dialog saying a lucky money packet could not be claimed, with the sender's
 * avatar and nick, and lets the user close it or open the packet's detail. newInstance packs the
 * packet bean, uid and ownerId into arguments. onCreate unpacks them and caches the host activity,
 * then onCreateDialog inflates the layout, binds the views and fills them through setData. The
 * detail button asks the server for the packet detail and, on success, replaces this dialog with
 * HnLuckyDetailDialog.
 */
package com.selvitec.templatelive.hongbao;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.LuckyMoneyDetail;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.bean.model.LuckyMoneyDetailModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnLuckyFailedDialog extends AppCompatDialogFragment {

    /**
     * Used both as the log tag and as the request tag handed to CommonUtil.request.
     */
    private String TAG = HnLuckyFailedDialog.class.getSimpleName();
    @Bind(R.id.failed_close)
    ImageView mFailedClose;
    @Bind(R.id.failed_header)
    FrescoImageView mFailedHeader;
    @Bind(R.id.failed_nick)
    TextView mFailedNick;
    @Bind(R.id.failed_root)
    RelativeLayout mFailedRoot;
    @Bind(R.id.failed_showdetail)
    TextView mFailedShowdetail;
    /**
     * Set in onCreate by casting the host activity, so hosting this dialog outside a BaseActivity
     * throws ClassCastException. onCreateDialog and the detail request both rely on it being set
     * first.
     */
    private BaseActivity mActivity;
    /**
     * Holds the most recently created instance; newInstance overwrites it. dialogDismiss closes
     * this instance and clears the reference only if it still points here.
     */
    private static HnLuckyFailedDialog sDialog;
    private boolean isClick;
    //红包的实体类
    private ReceivedSockedBean mLuckyBean;
    private HnLuckyDetailDialog mLuckyDetailDialog;
    private FragmentManager mFragmentManager;
    private String mUid;
    private String ownerId;

    /**
     * Passing the values through arguments lets the fragment framework restore them if the
     * fragment is recreated. Each call also replaces sDialog with the new instance.
     */
    public static HnLuckyFailedDialog newInstance(
            ReceivedSockedBean bean,
            String uid,
            String ownerId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("luckyBean", bean);
        bundle.putString("uid", uid);
        bundle.putString("ownerId", ownerId);
        sDialog = new HnLuckyFailedDialog();
        sDialog.setArguments(bundle);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        HNUtil.log(TAG, "走到oncreate方法中");
        //获取传递的数据
        Bundle bundle = getArguments();
        // Without arguments the bean, uid and ownerId stay null.
        if (bundle != null) {
            mLuckyBean = (ReceivedSockedBean) bundle.getSerializable("luckyBean");
            mUid = bundle.getString("uid");
            ownerId = bundle.getString("ownerId");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = View.inflate(mActivity, R.layout.layout_luckymoney_failed, null);
        // Binding must come before setData, which writes into the bound header and nick views.
        ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(v);
        // A tap outside closes the dialog without going through dialogDismiss, so sDialog is not
        // cleared on that path.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //赋值
        setData();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, so listeners receive
        // LuckyClickEvent(true) each time.
        isClick = true;
        EventBus.getDefault().post(new LuckyClickEvent(isClick));
    }

    private void setData() {
        String SenderNick = mLuckyBean.getData().getFuser().getNick();
        String avatar = mLuckyBean.getData().getFuser().getAvatar();
        // The avatar value is appended to a fixed base path to form the image URI.
        mFailedHeader.setImageURI(Uri.parse("http://img.example/upload/" + avatar));
        mFailedNick.setText(SenderNick + "发了一个红包");
    }

    @OnClick({R.id.failed_close, R.id.failed_showdetail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.failed_close:
                dialogDismiss();
                break;
            case R.id.failed_showdetail:
                // The flag "failed" is passed on to HnLuckyDetailDialog.newInstance.
                requestLuckyMoneyDetail(mLuckyBean.getData().getLuckMoeny().getId(), "failed");
                break;
        }
    }

    private void requestLuckyMoneyDetail(final String id, final String flag) {
        RequestParam params = RequestParam.builder(mActivity);
        params.put("lmid", id);
        CommonUtil.request(mActivity, "/app/1/getLuckMoney", params, TAG, new HNResponseHandler<LuckyMoneyDetailModel>(mActivity, LuckyMoneyDetailModel.class) {
            @Override
            public void hnSuccess(String resp) {
                List<LuckyMoneyDetail> list = model.getD();
                // This dialog is dismissed only on success, right before the detail dialog is
                // added. On error it stays open and the failure is only logged.
                dialogDismiss();
                mLuckyDetailDialog = HnLuckyDetailDialog.newInstance(list, flag, mUid, ownerId);
                mFragmentManager = mActivity.getSupportFragmentManager();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, where a plain commit would throw.
                mFragmentManager.beginTransaction().add(mLuckyDetailDialog, "luckySuccess").commitAllowingStateLoss();
            }

            @Override
            public void hnErr(int errCode, String errString) {
                HNUtil.log(TAG, "获取红包详情失败：" + errString);
            }
        });
    }

    private void dialogDismiss() {
        dismiss();
        // The check keeps an older instance that is closing from clearing a newer instance created
        // by a later newInstance call.
        if (sDialog == this) {
            sDialog = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
