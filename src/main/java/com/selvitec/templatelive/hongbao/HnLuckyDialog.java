/*
 * Offers incoming lucky money, showing the sender's avatar and nick. A tap on the top piece opens
 * the envelope with an animation, then asks the server to grab the money. The ReceivedSockedBean,
 * uid and ownerId go through newInstance's Bundle into onCreate, and onCreateDialog binds and
 * fills the layout. When the 500 ms animation ends, the dialog is dismissed and a robMoney request
 * is sent. Its reply adds either HnLuckySuccessDialog or HnLuckyFailedDialog to the activity's
 * fragment manager.
 */
package com.selvitec.templatelive.hongbao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.selvitec.templatelive.bean.LuckyMoneyResult;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.bean.model.LuckyMoneyResultModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import org.greenrobot.eventbus.EventBus;

public class HnLuckyDialog extends AppCompatDialogFragment {

    @Bind(R.id.receive_xia)
    ImageView mReceiveXia;
    @Bind(R.id.receive_shang)
    ImageView mReceiveShang;
    @Bind(R.id.receive_close)
    ImageView mReceiveClose;
    @Bind(R.id.receive_header)
    FrescoImageView mReceiveHeader;
    @Bind(R.id.receive_nick)
    TextView mReceiveNick;
    @Bind(R.id.receive_shangcontainer)
    RelativeLayout mReceiveShangcontainer;
    private BaseActivity mActivity;

    private ReceivedSockedBean mLuckyBean;
    private FragmentManager mFragmentManager;
    /**
     * Last instance created by newInstance; dialogDismiss clears it when it refers to this dialog.
     */
    private static HnLuckyDialog sDialog;
    private AnimatorSet animatorSetHide;
    /**
     * Set true in onAnimationStart and false in onAnimationEnd, so it is true only while the
     * opening animation runs.
     */
    private boolean luckyAni_isOpen;
    private boolean isClick;
    private String mUid;
    /**
     * Serves both as the log tag and as the tag passed with the robMoney request.
     */
    private String TAG = "HnLuckyDialog";
    private String ownerId;

    private HnLuckyFailedDialog mLuckyFailedDialog;
    private HnLuckySuccessDialog mLuckySuccessDialog;

    public static HnLuckyDialog newInstance(ReceivedSockedBean receivedSockedBean, String uid, String ownerId) {

        Bundle args = new Bundle();
        args.putSerializable("lucky", receivedSockedBean);
        args.putString("uid", uid);
        args.putString("ownerId", ownerId);
        sDialog = new HnLuckyDialog();
        sDialog.setArguments(args);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        HNUtil.log(TAG, "走到oncreate方法中");
        Bundle arguments = getArguments();
        if (arguments != null) {
            mLuckyBean = (ReceivedSockedBean) arguments.getSerializable("lucky");
            mUid = arguments.getString("uid");
            ownerId = arguments.getString("ownerId");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(mActivity, R.layout.layout_receive_luckymoney, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // setData writes into bound views, so it must run after ButterKnife.bind.
        setData();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        isClick = true;
        EventBus.getDefault().post(new LuckyClickEvent(isClick));
    }

    private void setData() {
        if (mLuckyBean != null) {
            // When a bean is present, its data and sender must be non-null, since both are
            // dereferenced without checks.
            String nick = mLuckyBean.getData().getFuser().getNick();
            String avatar = mLuckyBean.getData().getFuser().getAvatar();
            // The avatar value is appended to a fixed image base URL, so it must be a path
            // relative to that host.
            mReceiveHeader.setImageURI(Uri.parse("http://images.example/upload/" + avatar));
            mReceiveNick.setText(nick + HnUiUtils.getString(R.string.live_set_receive_luckymoney));
        }

    }


    @OnClick({R.id.receive_shang, R.id.receive_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receive_shang: {
                // The stored bean is passed on and later supplies the lucky money id for the
                // request.
                LuckyMoneyDoAnima(mLuckyBean);
            }
            break;
            case R.id.receive_close:
                dialogDismiss();
                break;
        }
    }


    /**
     * 红包从展开到开的动画
     */
    private void LuckyMoneyDoAnima(final ReceivedSockedBean luckyMoney) {
        // Taps while the animation runs return here, because onAnimationStart has already set the
        // flag.
        if (luckyAni_isOpen) {
            return;
        }
        // Distances come from the views' current heights. For example, a 300 px container moves
        // from 0 to -300 px while a 200 px bottom image moves from 0 to 200 px, so the two halves
        // part in opposite directions.
        ObjectAnimator aniUp = ObjectAnimator.ofFloat(mReceiveShangcontainer, "translationY", 0, -mReceiveShangcontainer.getHeight());
        ObjectAnimator aniDown = ObjectAnimator.ofFloat(mReceiveXia, "translationY", 0, mReceiveXia.getHeight());
        // onAnimationEnd sets the set back to null, so each completed opening builds a new
        // AnimatorSet.
        if (animatorSetHide == null) {
            animatorSetHide = new AnimatorSet();
        }
        // A fresh listener is added for each started animation; taps during the animation return
        // above without adding another end callback.
        animatorSetHide.playTogether(aniUp, aniDown);
        animatorSetHide.setDuration(500);
        animatorSetHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Dismiss comes before the request. The request still works afterwards because it
                // uses mActivity, which was kept in onCreate.
                luckyAni_isOpen = false;
                dialogDismiss();
                if (animatorSetHide != null) {
                    animatorSetHide = null;
                }
                // The bean must hold data with a lucky money entry, or reading its id throws
                // NullPointerException.
                requestLuckyMoneyResult(luckyMoney);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                luckyAni_isOpen = true;
            }
        });
        animatorSetHide.start();
    }


    /**
     * Grabs the lucky money and shows the success or failure dialog.
     */
    private void requestLuckyMoneyResult(final ReceivedSockedBean luckyMoney) {
        String lmid = luckyMoney.getData().getLuckMoeny().getId();
        RequestParam params = RequestParam.builder(mActivity);
        // lmid identifies the lucky money being grabbed, and rid carries the uid passed to
        // newInstance.
        params.put("lmid", lmid);
        params.put("rid", mUid);
        CommonUtil.request(mActivity, "/app/1/robMoney", params, TAG, new HNResponseHandler<LuckyMoneyResultModel>(mActivity, LuckyMoneyResultModel.class) {

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "抢红包失败，请稍后重试：" + msg);
                // No follow-up dialog is added to an activity that is finishing.
                if (mActivity.isFinishing()) {
                    return;
                }
                // The failure dialog gets the original bean along with uid and ownerId.
                mLuckyFailedDialog = HnLuckyFailedDialog.newInstance(mLuckyBean, mUid, ownerId);
                mFragmentManager = mActivity.getSupportFragmentManager();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, where a plain commit would throw IllegalStateException.
                mFragmentManager.beginTransaction().add(mLuckyFailedDialog, "luckyFailed").commitAllowingStateLoss();
            }

            @Override
            public void hnSuccess(String response) {
                // A success dialog appears only when the reply carries a result. Otherwise nothing
                // is shown.
                if (model.getD() != null && !mActivity.isFinishing()) {
                    LuckyMoneyResult luckyMoneyResult = model.getD();
                    mLuckySuccessDialog = HnLuckySuccessDialog.newInstance(luckyMoneyResult);
                    mFragmentManager = mActivity.getSupportFragmentManager();
                    mFragmentManager.beginTransaction().add(mLuckySuccessDialog, "luckySuccess").commitAllowingStateLoss();
                }
            }
        });


    }

    /**
     * Clears the static reference only when it points at this dialog, so a newer instance stays
     * referenced.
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
        // The static reference is cleared only through dialogDismiss, not here.
        ButterKnife.unbind(this);
    }


}
