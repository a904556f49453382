package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.Places;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: reverse
 * geocoding answers the city of amap-places.txt nearest to the point, on the calling thread.
 */
public class GeocodeSearch {
    public static final String GPS = "gps";

    public GeocodeSearch(Context context) {
    }

    /** Null when the place data holds no city. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        Places.Place city = Places.nearestCity(query.point.getLatitude(), query.point.getLongitude());
        if (city == null) {
            return null;
        }
        return new RegeocodeAddress(city.province, city.city, city.district, city.adCode);
    }
}
