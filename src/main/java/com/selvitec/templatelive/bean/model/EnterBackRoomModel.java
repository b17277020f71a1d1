/*
 * Carries one EnterBackRoom object as the private payload d, which stays null until setD assigns
 * it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.EnterBackRoom;
import com.selvitec.templatelive.http.BaseResponseModel;

public class EnterBackRoomModel extends BaseResponseModel {


    private EnterBackRoom d;

    public EnterBackRoom getD() {
        return d;
    }

    public void setD(EnterBackRoom d) {
        this.d = d;
    }
}
