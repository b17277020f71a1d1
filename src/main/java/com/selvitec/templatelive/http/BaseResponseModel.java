package com.selvitec.templatelive.http;

/**
 * The envelope of every answer: c is the code (10000 not logged in, 0 an error), m the message;
 * each subclass adds its own d.
 */
public class BaseResponseModel {

    /**
     * Reads 0 when the answer lacks c, which HNUploadHandler treats as an error.
     */
    private int c;
    private String m;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }
}
