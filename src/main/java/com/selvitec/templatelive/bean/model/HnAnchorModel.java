/*
 * Carries one HnAnchorBean as the public payload d, which callers can reach through the accessors
 * or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnAnchorBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：主播认证
 */
public class HnAnchorModel extends BaseResponseModel {

    public HnAnchorBean d;

    public HnAnchorBean getD() {
        return d;
    }

    public void setD(HnAnchorBean d) {
        this.d = d;
    }
}
