/*
 * Holds one city of the region picker: its name, shown on the city wheel, and its counties, which
 * fill the county wheel once this city is picked.
 */
package com.selvitec.templatelive.address;

import java.util.ArrayList;

/**
 * A city of the region picker's data: its name and its counties.
 */
public class City {

    private String region_name;
    /**
     * Null until set; the picker treats a null list as no counties.
     */
    private ArrayList<County> counties;

    public City(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public ArrayList<County> getCounties() {
        return counties;
    }

    public void setCounties(ArrayList<County> counties) {
        this.counties = counties;
    }
}
