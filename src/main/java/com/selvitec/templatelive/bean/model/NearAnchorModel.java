/*
 * Extends BaseResponseModel with one private NearAnchor field, d, which is read and written only
 * through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.NearAnchor;
import com.selvitec.templatelive.http.BaseResponseModel;

public class NearAnchorModel extends BaseResponseModel{

    private NearAnchor d;


    public NearAnchor getD() {
        return d;
    }

    public void setD(NearAnchor d) {
        this.d = d;
    }
}
