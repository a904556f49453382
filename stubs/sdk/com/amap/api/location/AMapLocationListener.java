package com.amap.api.location;

import android.location.LocationListener;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: receives
 * the fixes of LocationManagerProxy.requestLocationData.
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
