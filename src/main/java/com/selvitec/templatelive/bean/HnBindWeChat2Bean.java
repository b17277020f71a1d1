/*
 * Holds one public url string; getUrl returns it, and there is no setter.
 */
package com.selvitec.templatelive.bean;


public class HnBindWeChat2Bean {
    public String getUrl() {
        return url;
    }

    public String url;
}
