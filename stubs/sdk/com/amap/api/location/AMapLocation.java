package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: a fix of
 * Android's LocationManager with its city; the extras hold "citycode" and "desc" (the address).
 */
public class AMapLocation extends Location {
    private final String city;
    private final AMapLocException exception;

    public AMapLocation(Location fix, String city, AMapLocException exception) {
        super(fix);
        this.city = city;
        this.exception = exception;
    }

    public String getCity() {
        return city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
