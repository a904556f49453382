package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: one page
 * of a PoiSearch, with the query that asked for it.
 */
public class PoiResult {
    private final PoiSearch.Query query;
    private final List<PoiItem> pois;
    private final List<String> suggestionCities;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois, List<String> suggestionCities) {
        this.query = query;
        this.pois = pois;
        this.suggestionCities = suggestionCities;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    /** The names of the cities that hold the keyword, when the query's city holds none. */
    public List<String> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
