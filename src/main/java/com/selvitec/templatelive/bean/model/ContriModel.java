/*
 * Carries a list of Contribu entries in the private field d, which is read and replaced only
 * through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.Contribu;
import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

public class ContriModel extends BaseResponseModel{


    private List<Contribu> d;

    public List<Contribu> getD() {
        return d;
    }

    public void setD(List<Contribu> d) {
        this.d = d;
    }
}
