/*
 * Carries one IsRob object as the private payload d, which stays null until setD assigns it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.IsRob;
import com.selvitec.templatelive.http.BaseResponseModel;

public class IsRobModel extends BaseResponseModel {


    private IsRob d;

    public IsRob getD() {
        return d;
    }

    public void setD(IsRob d) {
        this.d = d;
    }
}
