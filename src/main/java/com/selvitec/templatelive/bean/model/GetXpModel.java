/*
 * Carries a boolean payload d, which reads false until setD changes it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

public class GetXpModel extends BaseResponseModel{

    private boolean d;

    public boolean getD() {
        return d;
    }

    public void setD(boolean d) {
        this.d = d;
    }
}
