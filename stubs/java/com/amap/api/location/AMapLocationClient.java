// Stand-in for the AMap location client: the served one gets its fix from its own service and the vendor's cloud,
// which a JVM host lacks, so this one hands on the last fix of Android's LocationManager (which the host can set).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Answers once, on the main thread: the newest fix of any provider, or an error code when there is none. */
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        int error = AMapLocation.ERROR_NO_FIX;
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            error = AMapLocation.ERROR_NO_PERMISSION;
        }
        final AMapLocation answer = best != null ? new AMapLocation(best, 0) : new AMapLocation(new Location("none"), error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(answer);
                }
            }
        });
    }
}
