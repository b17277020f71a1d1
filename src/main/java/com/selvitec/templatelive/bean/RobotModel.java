package com.selvitec.templatelive.bean;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of /app/1/getRobot; d is a status (1: request the onlines, 0: no more robots).
 */
public class RobotModel extends BaseResponseModel {

    /**
     * Stays 0 when never set, which reads the same as no more robots.
     */
    private int d;

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }
}
