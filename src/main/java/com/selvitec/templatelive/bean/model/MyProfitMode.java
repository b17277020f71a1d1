/*
 * Carries one MyProfitBean as the public payload d, which stays null until it is assigned through
 * setD or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.MyProfitBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：我的积分
 */
public class MyProfitMode extends BaseResponseModel {

    public MyProfitBean d;

    public MyProfitBean getD() {
        return d;
    }

    public void setD(MyProfitBean d) {
        this.d = d;
    }
}
