/*
 * Carries one GenLive object as the private payload d, which stays null until setD assigns it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.GenLive;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * 说明：生成房号
 */
public class GenLiveModel extends BaseResponseModel {
    private GenLive d;

    public GenLive getD() {
        return d;
    }

    public void setD(GenLive d) {
        this.d = d;
    }
}
