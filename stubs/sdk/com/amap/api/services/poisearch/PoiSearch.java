package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: a keyword
 * search over the places of amap-places.txt within the query's city, one page of the query's
 * size, answered to the listener on the main thread with code 0.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int errorCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** city: a city name, citycode or adcode; empty for the whole country. */
        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<Places.Place> found = Places.search(query.query, query.city);
        List<PoiItem> pois = new ArrayList<PoiItem>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place place = found.get(i);
            pois.add(new PoiItem(new LatLonPoint(place.latitude, place.longitude), place.name));
        }
        // nothing in the city: the cities where the keyword is found
        List<String> suggestionCities = new ArrayList<String>();
        if (found.isEmpty()) {
            for (Places.Place place : Places.search(query.query, "")) {
                if (!suggestionCities.contains(place.city)) {
                    suggestionCities.add(place.city);
                }
            }
        }
        final PoiResult result = new PoiResult(query, pois, suggestionCities);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 0);
            }
        });
    }
}
