/*
 * Extends BaseResponseModel with one private SendGuard field, d, which is read and written only
 * through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.SendGuard;
import com.selvitec.templatelive.http.BaseResponseModel;

public class SendGuardModel extends BaseResponseModel {

    private SendGuard d;

    public SendGuard getD() {
        return d;
    }

    public void setD(SendGuard d) {
        this.d = d;
    }
}
