/*
 * Carries one HnNewAnchorsBean as the public payload d and prints it for debugging.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.HnNewAnchorsBean;
import com.selvitec.templatelive.http.BaseResponseModel;

public class HnNewAnchorsMode extends BaseResponseModel {

    public HnNewAnchorsBean d;


    public HnNewAnchorsBean getD() {
        return d;
    }

    public void setD(HnNewAnchorsBean d) {
        this.d = d;
    }

    /**
     * Concatenation calls d's own toString, and a null d prints as HnNewAnchorsMode{d=null}.
     */
    @Override
    public String toString() {
        return "HnNewAnchorsMode{" +
                "d=" + d +
                '}';
    }
}
