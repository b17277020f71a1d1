/*
 * Carries one PublicMessageInfo object as the private payload d, which stays null until setD
 * assigns it.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.PublicMessageInfo;
import com.selvitec.templatelive.http.BaseResponseModel;

public class MessageModel extends BaseResponseModel {

    private PublicMessageInfo d;

    public PublicMessageInfo getD() {
        return d;
    }

    public void setD(PublicMessageInfo d) {
        this.d = d;
    }
}
