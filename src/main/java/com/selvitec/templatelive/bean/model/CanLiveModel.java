/*
 * Carries one CanLive object as the private payload d, which stays null until setD assigns it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.CanLive;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：验证用户是否可以直播
 */
public class CanLiveModel extends BaseResponseModel {

    private CanLive d;

    public CanLive getD() {
        return d;
    }

    public void setD(CanLive d) {
        this.d = d;
    }
}
