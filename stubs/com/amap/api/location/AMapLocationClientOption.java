package com.amap.api.location;

// Stand-in for the AMap location SDK's client options: taken and ignored (the stand-in client
// always answers with one fix).
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setHttpTimeOut(int timeout) {
    }

    public void setInterval(int interval) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
    }

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }
}
