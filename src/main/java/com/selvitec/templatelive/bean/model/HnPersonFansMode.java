/*
 * Carries one HnPersonFansBean as the public payload d, which stays null until it is assigned
 * through setD or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnPersonFansBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：个人中心粉丝
 */
public class HnPersonFansMode extends BaseResponseModel {

    public HnPersonFansBean d;

    public HnPersonFansBean getD() {
        return d;
    }

    public void setD(HnPersonFansBean d) {
        this.d = d;
    }
}
