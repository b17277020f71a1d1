/*
 * Carries one HnPersionFocusBean as the public payload d, which stays null until it is assigned
 * through setD or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnPersionFocusBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：关注列表
 */
public class HnPersionFocusMode extends BaseResponseModel {

    public HnPersionFocusBean d;

    public HnPersionFocusBean getD() {
        return d;
    }

    public void setD(HnPersionFocusBean d) {
        this.d = d;
    }
}
