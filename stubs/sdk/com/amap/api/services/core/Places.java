package com.amap.api.services.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: the place
 * data behind its answers, read from amap-places.txt on the class path (stubs/sdk). Cities and
 * places, nearest city by distance, search by keyword within a city.
 */
public final class Places {
    private static final String TAG = "Places";
    private static final String FILE = "amap-places.txt";
    private static List<Place> places;

    /** One line of the file. For a city, city is its own name. */
    public static final class Place {
        public final boolean isCity;
        public final String name;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;
        public final double latitude;
        public final double longitude;

        Place(boolean isCity, String name, String province, String city, String cityCode,
                String district, String adCode, double latitude, double longitude) {
            this.isCity = isCity;
            this.name = name;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** True for an empty city, and where city names this place's city by name or code. */
        boolean isIn(String city) {
            return city == null || city.isEmpty() || city.equals(this.city)
                    || city.equals(cityCode) || city.equals(adCode);
        }
    }

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    /** The city nearest to the point, or null when the file holds none. */
    public static Place nearestCity(double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : all()) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (place.isCity && d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    /**
     * Places whose name holds the keyword, in the given city (name, citycode or adcode; empty for
     * all): exact names first, then names that start with it, then the others, each in file order.
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<Place>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        final String key = keyword.trim();
        for (Place place : all()) {
            if (place.name.contains(key) && place.isIn(city)) {
                found.add(place);
            }
        }
        Collections.sort(found, (a, b) -> rank(a, key) - rank(b, key));
        return found;
    }

    private static int rank(Place place, String key) {
        return place.name.equals(key) ? 0 : place.name.startsWith(key) ? 1 : 2;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<Place> load() {
        List<Place> list = new ArrayList<Place>();
        List<String[]> pending = new ArrayList<String[]>();
        InputStream in = Places.class.getClassLoader().getResourceAsStream(FILE);
        if (in == null) {
            Log.e(TAG, FILE + " is not on the class path");
            return list;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.trim().split("\\|");
                if (f.length == 8 && f[0].equals("C")) {
                    list.add(new Place(true, f[1], f[2], f[1], f[3], f[4], f[5],
                            Double.parseDouble(f[6]), Double.parseDouble(f[7])));
                } else if (f.length == 7 && f[0].equals("P")) {
                    pending.add(f);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + FILE, e);
        }
        // a place takes its province and citycode from its city
        for (String[] f : pending) {
            String province = "";
            String cityCode = "";
            for (Place c : list) {
                if (c.isCity && c.name.equals(f[2])) {
                    province = c.province;
                    cityCode = c.cityCode;
                }
            }
            list.add(new Place(false, f[1], province, f[2], cityCode, f[3], f[4],
                    Double.parseDouble(f[5]), Double.parseDouble(f[6])));
        }
        return list;
    }
}
