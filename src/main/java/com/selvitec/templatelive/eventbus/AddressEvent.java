package com.selvitec.templatelive.eventbus;

/**
 * Posted after an address was saved; subscribers only react to its arrival.
 */
public class AddressEvent {
    private final String name;
    private final String phone;
    private final String province;
    private final String city;
    private final String area;
    private final String address;

    /**
     * Each field is stored as passed. Null or empty values are accepted, and nothing here checks
     * them.
     */
    public AddressEvent(String name, String phone, String province, String city, String area, String address) {
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }
}
