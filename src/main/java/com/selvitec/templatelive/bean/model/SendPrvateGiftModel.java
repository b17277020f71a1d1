/*
 * Extends BaseResponseModel with one private SendPrivateGift field, d, which is read and written
 * only through getD and setD.
 */
package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.bean.SendPrivateGift;
import com.selvitec.templatelive.http.BaseResponseModel;

public class SendPrvateGiftModel extends BaseResponseModel {

    private SendPrivateGift d;


    public SendPrivateGift getD() {
        return d;
    }

    public void setD(SendPrivateGift d) {
        this.d = d;
    }
}
