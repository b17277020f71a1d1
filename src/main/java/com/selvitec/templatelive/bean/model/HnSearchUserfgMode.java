/*
 * Carries one HnSearchUserfgBean as the public payload d, which has a getter and is written only
 * by direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnSearchUserfgBean;
import com.selvitec.templatelive.http.BaseResponseModel;

public class HnSearchUserfgMode extends BaseResponseModel {

    public HnSearchUserfgBean d;

    public HnSearchUserfgBean getD() {
        return d;
    }
}
