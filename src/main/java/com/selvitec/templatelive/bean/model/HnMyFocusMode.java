/*
 * Adds one HnMyFocusBean payload, d, to the fields BaseResponseModel already carries.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnMyFocusBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/getUserFollowings.
 */
public class HnMyFocusMode extends BaseResponseModel {

    /**
     * Null until setD; readers check before use.
     */
    private HnMyFocusBean d;

    public HnMyFocusBean getD() {
        return d;
    }

    public void setD(HnMyFocusBean d) {
        this.d = d;
    }
}
