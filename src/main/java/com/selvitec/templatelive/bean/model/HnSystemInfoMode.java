/*
 * Carries one HnSystemInfoBean as the public payload d, which stays null until it is assigned
 * through setD or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnSystemInfoBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：系统参数表
 */
public class HnSystemInfoMode extends BaseResponseModel {

    public HnSystemInfoBean d;

    public HnSystemInfoBean getD() {
        return d;
    }

    public void setD(HnSystemInfoBean d) {
        this.d = d;
    }

}
