/*
 * Extends BaseResponseModel with one private Share field, d, which is read and written only
 * through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.Share;
import com.selvitec.templatelive.http.BaseResponseModel;

public class ShareModel extends BaseResponseModel {

    private Share d;

    public Share getD() {
        return d;
    }

    public void setD(Share d) {
        this.d = d;
    }
}
