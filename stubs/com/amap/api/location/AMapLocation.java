package com.amap.api.location;

import android.location.Location;

// Stand-in for the AMap location SDK's fix: a Location with a city and an error code (0 = a fix).
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String city;

    AMapLocation(int errorCode, String errorInfo, String city) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}
