// Stand-in for the AMap location options: the stand-in client always answers once.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
