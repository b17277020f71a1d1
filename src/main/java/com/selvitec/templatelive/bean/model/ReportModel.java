package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

import java.util.List;

/**
 * Answer of /app/1/getReport: d lists the report reasons.
 */
public class ReportModel extends BaseResponseModel {

    /**
     * Null, not empty, when absent, so check it before listing reasons.
     */
    private List<String> d;

    public List<String> getD() {
        return d;
    }

    public void setD(List<String> d) {
        this.d = d;
    }
}
