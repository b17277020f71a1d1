/*
 * Carries one HnConvertBean as the public payload d, which stays null until it is assigned through
 * setD or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnConvertBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：兑换接口
 */
public class HnConvertMode extends BaseResponseModel {

    public HnConvertBean d;

    public HnConvertBean getD() {
        return d;
    }

    public void setD(HnConvertBean d) {
        this.d = d;
    }
}
