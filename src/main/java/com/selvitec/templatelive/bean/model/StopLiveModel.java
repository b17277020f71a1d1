/*
 * Extends BaseResponseModel with one private StopLive field, d, which is read and written only
 * through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.StopLive;
import com.selvitec.templatelive.http.BaseResponseModel;

public class StopLiveModel extends BaseResponseModel {

    private StopLive d;


    public StopLive getD() {
        return d;
    }

    public void setD(StopLive d) {
        this.d = d;
    }
}
