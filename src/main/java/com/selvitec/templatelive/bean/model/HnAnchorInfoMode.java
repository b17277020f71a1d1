/*
 * Carries one HnAnchorInfoBean as the public payload d, which callers can reach through the
 * accessors or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnAnchorInfoBean;
import com.selvitec.templatelive.http.BaseResponseModel;

public class HnAnchorInfoMode extends BaseResponseModel {

    public HnAnchorInfoBean d;

    public HnAnchorInfoBean getD() {
        return d;
    }

    public void setD(HnAnchorInfoBean d) {
        this.d = d;
    }
}
