/*
 * Carries one HnMyFansBean as the private payload d; the type has no import, so it resolves from
 * this package.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：我的粉丝列表
 */
public class HnMyFansMode extends BaseResponseModel {

    private HnMyFansBean d;

    public HnMyFansBean getD() {
        return d;
    }

    public void setD(HnMyFansBean d) {
        this.d = d;
    }
}
