package com.amap.api.services.core;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: a place
 * found by PoiSearch.
 */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;

    public PoiItem(LatLonPoint point, String title) {
        this.point = point;
        this.title = title;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    @Override
    public String toString() {
        return title;
    }
}
