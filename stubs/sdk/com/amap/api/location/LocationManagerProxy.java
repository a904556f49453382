package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the location and map SDK (com.amap.api), written from the app's calls. After a
 * request it hands the listener, on the main thread, the newest fix that Android's own
 * LocationManager holds (or, when it holds none, the next one it reports), with the city,
 * citycode and address of the nearest city of amap-places.txt. A negative minTime asks for one
 * fix. GPS fixes count once setGpsEnable(true) is called.
 */
public class LocationManagerProxy {
    private static final String TAG = "LocationManagerProxy";

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The listeners still asking, each with the relay that waits on Android's LocationManager. */
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /** provider "lbs" as the app gives it; the answer comes from every provider that is on. */
    public void requestLocationData(String provider, final long minTime, final float minDistance,
            final AMapLocationListener listener) {
        requests.put(listener, null);
        mainHandler.post(() -> {
            if (!requests.containsKey(listener)) {
                return;
            }
            Location fix = lastKnownFix();
            if (fix != null) {
                deliver(listener, fix);
                if (minTime < 0) {
                    requests.remove(listener);
                    return;
                }
            }
            LocationListener relay = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // a fix may come through several providers (passive too)
                    if (requests.get(listener) != this) {
                        return;
                    }
                    if (minTime < 0) {
                        removeUpdates(listener);
                    }
                    deliver(listener, location);
                }
            };
            requests.put(listener, relay);
            try {
                for (String p : providers()) {
                    locationManager.requestLocationUpdates(p, Math.max(minTime, 0), minDistance,
                            relay, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                Log.e(TAG, "no location permission", e);
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = requests.remove(listener);
        if (relay != null) {
            locationManager.removeUpdates(relay);
        }
    }

    public void destroy() {
        for (AMapLocationListener listener : new ArrayList<>(requests.keySet())) {
            removeUpdates(listener);
        }
    }

    /** The app calls destroy under this name too. */
    public void destory() {
        destroy();
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>(locationManager.getProviders(true));
        if (!gpsEnable) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    private Location lastKnownFix() {
        Location newest = null;
        try {
            for (String p : providers()) {
                Location fix = locationManager.getLastKnownLocation(p);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission", e);
        }
        return newest;
    }

    private void deliver(AMapLocationListener listener, Location fix) {
        Places.Place city = Places.nearestCity(fix.getLatitude(), fix.getLongitude());
        Bundle extras = new Bundle();
        if (city != null) {
            extras.putString("citycode", city.cityCode);
            extras.putString("desc", city.province + " " + city.city + " " + city.district);
        }
        AMapLocation location = new AMapLocation(fix, city != null ? city.city : "",
                new AMapLocException(0, "success"));
        location.setExtras(extras);
        listener.onLocationChanged(location);
    }
}
