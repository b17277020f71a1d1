package com.selvitec.templatelive.address;

/**
 * A county (district) of the region picker's data.
 */
public class County {

    /**
     * The only field; the picker matches a preselected county by this name.
     */
    private String region_name;

    public County(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
