package com.live.hnpoker.bean;

/**
 * Answer of the game server (no c/m envelope): code 200 is success, 401 on /start means the game
 * already runs; data is "host:port" for /hall.
 */
public class GameModel {

    /**
     * code : 200
     * data : host:port
     */

    private int code;
    /**
     * This is only "host:port" for /hall; for other calls it holds what that call sends.
     */
    private String data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * A missing code reads as 0, which is not 200.
     */
    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
