/*
 * Decides which lucky money dialog to show for one packet and adds it to the given activity.
 * requestIsRob asks the server whether the user already grabbed the packet. If so, it calls
 * requestLuckyMoneyDetail with flag "success"; otherwise it shows HnLuckyDialog when the packet
 * state is "0" and HnLuckyFailedDialog when it is "1". requestLuckyMoneyDetail fetches the
 * packet's detail list and adds HnLuckyDetailDialog. The activity, bean, uid and ownerId are fixed
 * at construction and passed to each dialog created.
 */
package com.selvitec.templatelive.hongbao;

import android.support.v4.app.FragmentManager;

import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.IsRob;
import com.selvitec.templatelive.bean.LuckyMoneyDetail;
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.bean.model.IsRobModel;
import com.selvitec.templatelive.bean.model.LuckyMoneyDetailModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LuckyControl {
    private final BaseActivity activity;
    private final ReceivedSockedBean dataBean;
    private String TAG = LuckyControl.class.getSimpleName();
    private final String uid;
    private HnLuckyDialog mLuckyDialog;
    private FragmentManager mFragmentManager;
    private HnLuckyFailedDialog mLuckyFailedDialog;
    private final String ownerId;
    private HnLuckyDetailDialog mLuckyDetailDialog;
    /**
     * Only assigned in the isRob error path, where it is set true and posted.
     */
    private boolean isClick;


    public LuckyControl(BaseActivity activity, ReceivedSockedBean dataBean, String uid, String ownerId) {
        this.activity = activity;
        this.dataBean = dataBean;
        this.uid = uid;
        this.ownerId = ownerId;
    }

    /**
     * 是否抢过红包
     */
    public void requestIsRob() {
        // The packet id is read once and reused for the detail request, so both calls refer to the
        // same packet.
        final String id = dataBean.getData().getLuckMoeny().getId();
        RequestParam params = RequestParam.builder(activity);
        params.put("lmid", id);
        CommonUtil.request(activity, "/app/1/isRob", params, TAG, new HNResponseHandler<IsRobModel>(activity, IsRobModel.class) {
            @Override
            public void hnSuccess(String resp) {
                IsRob data = model.getD();
                // When the response has no data, no dialog is shown and no LuckyClickEvent is
                // posted.
                if (data != null) {
                    boolean isrob = data.isIsrob();
                    String state = data.getState();

                    if (isrob) {//抢过，重新获取红包详情，并展示出来
                        requestLuckyMoneyDetail(id, "success");
                    } else {//没有抢过,走这里的话，需要展示抢红包的界面
                        // A state other than "0" or "1" falls through both branches and shows
                        // nothing.
                        if (state.equals("0")) {//0 未抢；1已抢光
                            mLuckyDialog = HnLuckyDialog.newInstance(dataBean, uid, ownerId);
                            mFragmentManager = activity.getSupportFragmentManager();
                            // Each dialog is added under its own tag, and commitAllowingStateLoss
                            // lets the add proceed after the activity has saved its state.
                            mFragmentManager.beginTransaction().add(mLuckyDialog, "lucky").commitAllowingStateLoss();
                        } else if (state.equals("1")) {
                            mLuckyFailedDialog = HnLuckyFailedDialog.newInstance(dataBean, uid, ownerId);
                            mFragmentManager = activity.getSupportFragmentManager();
                            mFragmentManager.beginTransaction().add(mLuckyFailedDialog, "luckyFailed").commitAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String errString) {
                HNUtil.log("TAG", "是否抢过红包失败：" + errString);
                // 请求失败后，恢复点击事件
                isClick = true;
                EventBus.getDefault().post(new LuckyClickEvent(isClick));
            }

        });
    }

    /**
     * 获取红包详情的方法
     *
     * @param id
     * @param flag 标记是否抢到的flag  success 抢到了，  failed  抢失败了
     */
    public void requestLuckyMoneyDetail(final String id, final String flag) {
        RequestParam params = RequestParam.builder(activity);
        params.put("lmid", id);
        CommonUtil.request(activity, "/app/1/getLuckMoney", params, TAG, new HNResponseHandler<LuckyMoneyDetailModel>(activity, LuckyMoneyDetailModel.class) {
            @Override
            public void hnSuccess(String resp) {
                List<LuckyMoneyDetail> list = model.getD();
                // The detail dialog is added under the tag "luckySuccess" whichever flag is
                // passed.
                mLuckyDetailDialog = HnLuckyDetailDialog.newInstance(list, flag, uid, ownerId);
                mFragmentManager = activity.getSupportFragmentManager();
                mFragmentManager.beginTransaction().add(mLuckyDetailDialog, "luckySuccess").commitAllowingStateLoss();
            }

            @Override
            public void hnErr(int errCode, String errString) {
                HNUtil.log(TAG, "获取红包详情失败：" + errString);
            }
        });
    }

}
