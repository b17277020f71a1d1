package com.selvitec.templatelive.privateLetter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.PrivateLetterList;
import com.selvitec.templatelive.bean.model.PrivateLetterListModel;
import com.selvitec.templatelive.eventbus.LiveIgnoreEvent;
import com.selvitec.templatelive.eventbus.PrivateChatCloseEvent;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.DisplayUtils;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivateLetterDialog extends AppCompatDialogFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.follow_radio)
    RadioButton mFollowRadio;
    @Bind(R.id.guard_radio)
    RadioButton mGuardRadio;
    @Bind(R.id.rg_type)
    RadioGroup mRgType;
    @Bind(R.id.ignore_notread)
    TextView mIgnoreNotread;
    @Bind(R.id.follow_viewpager)
    ViewPager mFollowViewpager;
    @Bind(R.id.guard_viewpager)
    ViewPager mGuardViewpager;
    private static PrivateLetterDialog sDialog;
    private PrivateFollowLetterAdapter mFollowAdapter;
    private BaseActivity mActivity;
    private String TAG = "PrivateLetterDialog";
    private PrivateLetterGuardAdapter mGuardAdapter;
    private String mOwnerid;

    public static PrivateLetterDialog newInstance(String ownerid) {
        sDialog = new PrivateLetterDialog();
        Bundle b = new Bundle();
        b.putString("ownerid",ownerid);
        sDialog.setArguments(b);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mOwnerid = getArguments().getString("ownerid");
        mActivity = (BaseActivity) getActivity();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_privateletter, null);
        ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window alertWindow = dialog.getWindow();
        alertWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = alertWindow.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        params.height = params.width / 2 + DisplayUtils.dip2px(mActivity,80.2f);
        alertWindow.setAttributes(params);

        requestPrivateLetter("follow");
        requestPrivateLetter("guard");
        mRgType.setOnCheckedChangeListener(this);
        return dialog;
    }
    private void requestPrivateLetter(final String flag) {
        RequestParam param = RequestParam.builder(mActivity);
        if (flag.equals("follow")){

            //好友
            param.put("type","normal");

        }else{
            //亲密好友
            param.put("type","guard");
        }
        param.put("page", "1");
        param.put("pageize", "5");

        CommonUtil.request(mActivity,
                "/app/1/getPrimsgList", param, TAG, new HNResponseHandler<PrivateLetterListModel>(mActivity, PrivateLetterListModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        PrivateLetterList data = model.getD();
                        if (data != null){
                            HNUtil.log(TAG,"请求回来的私信列表数据条数："+data.getItems().size());
                            if (flag.equals("follow")){
                                initFollowData(data);
                                HNUtil.log(TAG,"初始化关注私信Adapter");
                            }else{
                                initGuardData(data);
                            }
                        }

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        CommonUtil.ToastShow(msg);
                    }
                });
    }

    private void initFollowData(PrivateLetterList data){
        if (mFollowAdapter == null){
            mFollowAdapter = new PrivateFollowLetterAdapter(mActivity,data,mOwnerid);
        }
        mFollowViewpager.setAdapter(mFollowAdapter);
    }
    private void initGuardData(PrivateLetterList data){
        if (mGuardAdapter == null){
            mGuardAdapter = new PrivateLetterGuardAdapter(mActivity,data,mOwnerid);
        }
        mGuardViewpager.setAdapter(mGuardAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.back, R.id.ignore_notread})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                PrivateLetterDialog.this.dismiss();
                break;
            case R.id.ignore_notread:
                requestIgnore();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sDialog != null){
            sDialog = null;
        }
    }

    private void requestIgnore() {
        RequestParam param = RequestParam.builder(mActivity);
        CommonUtil.request(mActivity,
                "/app/1/ignoredMsg", param, TAG, new HNResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                            HnToast.showToastShort("忽略未读成功");
                            EventBus.getDefault().post(new LiveIgnoreEvent());

                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort("忽略未读失败");
                    }
                });
    }

    @Subscribe
    public void privateChatClose(PrivateChatCloseEvent event) {
        PrivateLetterDialog.this.dismiss();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.follow_radio:
                mFollowViewpager.setVisibility(View.VISIBLE);
                mGuardViewpager.setVisibility(View.INVISIBLE);
                break;
            case R.id.guard_radio:
                mFollowViewpager.setVisibility(View.INVISIBLE);
                mGuardViewpager.setVisibility(View.VISIBLE);
                break;
        }
    }
}
