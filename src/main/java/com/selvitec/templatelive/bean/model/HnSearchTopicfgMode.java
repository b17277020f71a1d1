/*
 * Carries one HnSearchTopicfgBean as the public payload d, which has a getter and is written only
 * by direct assignment.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnSearchTopicfgBean;
import com.selvitec.templatelive.http.BaseResponseModel;

public class HnSearchTopicfgMode extends BaseResponseModel {

    public HnSearchTopicfgBean d;

    public HnSearchTopicfgBean getD() {
        return d;
    }
}
