/*
 * Wraps one StartLive payload, d, on top of BaseResponseModel's fields.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.StartLive;
import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/startLive.
 */
public class StartLiveModel extends BaseResponseModel {

    /**
     * Null until setD; check before use.
     */
    private StartLive d;

    public StartLive getD() {
        return d;
    }

    public void setD(StartLive d) {
        this.d = d;
    }
}
