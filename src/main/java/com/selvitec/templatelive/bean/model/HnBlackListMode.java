/*
 * Carries one HnBlackListBean as the public payload d, which stays null until it is assigned
 * through setD or directly.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnBlackListBean;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：黑名单列表
 */
public class HnBlackListMode extends BaseResponseModel {

    public HnBlackListBean d;

    public HnBlackListBean getD() {
        return d;
    }

    public void setD(HnBlackListBean d) {
        this.d = d;
    }
}
