package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: the type
 * of OnPoiSearchListener's detail answer, which the app asks for nowhere.
 */
public class PoiItemDetail extends PoiItem {
    public PoiItemDetail(LatLonPoint point, String title) {
        super(point, title);
    }
}
