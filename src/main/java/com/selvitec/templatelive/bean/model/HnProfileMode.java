/*
 * Extends BaseResponseModel with one payload field d of type HnProfileBean and its two plain
 * accessors.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnProfileBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/getProfile: the logged-in user's profile.
 */
public class HnProfileMode extends BaseResponseModel {

    /**
     * Stays null until setD is called, so callers must check it.
     */
    private HnProfileBean d;

    public HnProfileBean getD() {
        return d;
    }

    public void setD(HnProfileBean d) {
        this.d = d;
    }
}
