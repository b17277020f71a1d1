/*
 * Three-field getter/setter bean: count and livetitle as Strings, dot as a float.
 */
package com.selvitec.templatelive.bean;

import java.io.Serializable;

/**
 * Payload of /app/1/stopLive. Serializable: passed as extra "stoplive".
 */
public class StopLive implements Serializable {

    /**
     * Kept as text; parse it before any arithmetic.
     */
    private String count;
    private String livetitle;
    /**
     * A float starting at 0; float rounding can show small errors in decimal values.
     */
    private float dot;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLivetitle() {
        return livetitle;
    }

    public void setLivetitle(String livetitle) {
        this.livetitle = livetitle;
    }

    public float getDot() {
        return dot;
    }

    public void setDot(float dot) {
        this.dot = dot;
    }
}
