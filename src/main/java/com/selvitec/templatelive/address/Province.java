package com.selvitec.templatelive.address;

import java.util.ArrayList;

/**
 * A province of the region picker's data (assets/city_list.json): its name and its cities.
 */
public class Province {

    private String region_name;
    /**
     * Null until setCities is called; CityPickerDialog treats null as an empty city list.
     */
    private ArrayList<City> cities;

    public Province(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public void setCities(ArrayList<City> cities) {
        // Kept by reference; the picker uses this same list for its city wheel.
        this.cities = cities;
    }
}
