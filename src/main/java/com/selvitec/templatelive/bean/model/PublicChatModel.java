package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/getPubNotifyUrl: d is the public socket URL.
 */
public class PublicChatModel extends BaseResponseModel {

    /**
     * Null when absent, so check it before opening the socket.
     */
    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
