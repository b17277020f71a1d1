/*
 * Holds an isrob boolean and a free-form state string behind plain getters and setters; the
 * boolean defaults to false.
 */
package com.selvitec.templatelive.bean;


public class IsRob {


    private boolean isrob;
    private String state;

    public boolean isIsrob() {
        return isrob;
    }

    public void setIsrob(boolean isrob) {
        this.isrob = isrob;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
