/*
 * Carries one HnHomePBackBean as the private payload d, which stays null until setD assigns it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnHomePBackBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：兑换审核
 */
public class HnHomePBackMode extends BaseResponseModel {


    private HnHomePBackBean d;

    public HnHomePBackBean getD() {
        return d;
    }

    public void setD(HnHomePBackBean d) {
        this.d = d;
    }
}
