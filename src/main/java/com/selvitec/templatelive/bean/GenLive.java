package com.selvitec.templatelive.bean;

/**
 * Payload of GenLiveModel: the push URL of a new live stream.
 */
public class GenLive {

    /**
     * Null until set; check it before starting a push.
     */
    private String up_url;

    public String getUp_url() {
        return up_url;
    }

    public void setUp_url(String up_url) {
        this.up_url = up_url;
    }
}
