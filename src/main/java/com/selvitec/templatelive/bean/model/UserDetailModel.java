/*
 * Extends BaseResponseModel with one private UserDetail field, d, which is read and written only
 * through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.UserDetail;
import com.selvitec.templatelive.http.BaseResponseModel;

public class UserDetailModel extends BaseResponseModel {

    private UserDetail d;


    public UserDetail getD() {
        return d;
    }

    public void setD(UserDetail d) {
        this.d = d;
    }
}
