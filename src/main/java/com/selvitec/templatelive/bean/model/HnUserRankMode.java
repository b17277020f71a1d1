package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/level: d is the URL of the user's level page.
 */
public class HnUserRankMode extends BaseResponseModel {

    /**
     * Null when absent, so check it before loading the page.
     */
    private String d;

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
