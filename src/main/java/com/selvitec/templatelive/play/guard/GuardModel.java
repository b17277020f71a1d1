/*
 * Response model whose d field holds the GuardData payload, extending BaseResponseModel.
 */
package com.selvitec.templatelive.play.guard;

import com.selvitec.templatelive.http.BaseResponseModel;

public class GuardModel extends BaseResponseModel {
    private GuardData d;

    public GuardData getD() {
        return d;
    }

    public void setD(GuardData d) {
        this.d = d;
    }
}
