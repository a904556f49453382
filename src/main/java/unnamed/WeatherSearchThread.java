/*
 * Thread that passes weatherType, the listener and a.d(owner) to owner.h.a, so the weather query
 * runs off the caller's thread.
 */
package unnamed;

import com.amap.api.location.AMapLocalWeatherListener;

public class WeatherSearchThread extends Thread {
    final com.amap.api.location.a owner;
    final int weatherType;
    final AMapLocalWeatherListener listener;

    public WeatherSearchThread(com.amap.api.location.a owner, int weatherType, AMapLocalWeatherListener listener) {
        this.owner = owner;
        this.weatherType = weatherType;
        this.listener = listener;
    }

    public void run() {
        owner.h.a(weatherType, listener, com.amap.api.location.a.d(owner));
    }
}
