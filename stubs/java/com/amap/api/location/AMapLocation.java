// Stand-in for the AMap location result: an Android Location with the client's error code (0 is a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    static final int ERROR_NO_FIX = 1;
    static final int ERROR_NO_PERMISSION = 12;
    private final int errorCode;

    AMapLocation(Location fix, int errorCode) {
        super(fix);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
