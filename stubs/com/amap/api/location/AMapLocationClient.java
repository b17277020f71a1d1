package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the AMap location SDK's client: startLocation reports one fix from the system
// properties amap.latitude / amap.longitude / amap.city, or error code 12 when they are not set.
public class AMapLocationClient {

    // 12: what the app's Near tab treats as "location is off" (it then loads the list anyway).
    private static final int ERROR_NO_LOCATION = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = readLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** Drops a fix not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    private static AMapLocation readLocation() {
        String lat = System.getProperty("amap.latitude");
        String lng = System.getProperty("amap.longitude");
        try {
            if (lat != null && lng != null) {
                double latitude = Double.parseDouble(lat.trim());
                double longitude = Double.parseDouble(lng.trim());
                AMapLocation location = new AMapLocation(0, "", System.getProperty("amap.city", ""));
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                return location;
            }
        } catch (NumberFormatException e) {
            // falls through to the error fix
        }
        return new AMapLocation(ERROR_NO_LOCATION, "no location set (amap.latitude, amap.longitude)", "");
    }
}
