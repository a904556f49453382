package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls: input tips
 * are the places of amap-places.txt whose name holds the keyword, handed to the listener on the
 * main thread with code 0.
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /** city: a city name, citycode or adcode; empty for the whole country. */
    public void requestInputtips(String keyword, String city) {
        final List<Tip> tips = new ArrayList<Tip>();
        for (Places.Place place : Places.search(keyword, city)) {
            String district = place.isCity ? place.province : place.city + place.district;
            tips.add(new Tip(place.name, district, place.adCode));
        }
        mainHandler.post(() -> listener.onGetInputtips(tips, 0));
    }
}
