package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: a reverse
 * geocoding request for a point.
 */
public class RegeocodeQuery {
    final LatLonPoint point;

    /** radius in metres and latLonType (GeocodeSearch.GPS) as the app gives them. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
