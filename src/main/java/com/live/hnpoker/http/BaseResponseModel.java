package com.live.hnpoker.http;

/**
 * The envelope of the app server's answers: c is the code (10000 not logged in, 0 an error), m the
 * message; each subclass adds its own d.
 */
public class BaseResponseModel {

    /**
     * An int starts at 0, the error code, so an answer with no c reads as an error.
     */
    private int c;
    private String m;

    public void setC(int c) {
        this.c = c;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getC() {
        return c;
    }

    public String getM() {
        return m;
    }
}
