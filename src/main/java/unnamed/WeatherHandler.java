/*
 * Dispatches weather results to the owner on the handler's looper, holding the owner through a
 * WeakReference. Message 1 delivers a live result and message 2 a forecast result, both to
 * owner.b. Message 3 starts a WeatherCallbackThread to run the queued queries for a location.
 * Message 4 answers every queued query with an empty result carrying the exception, then clears
 * the queues. d_2 holds each query's type (1 live, 2 forecast), and e holds its listener at the
 * same index.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocalWeatherForecast;
import com.amap.api.location.AMapLocalWeatherLive;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.core.AMapLocException;

import java.lang.ref.WeakReference;

public class WeatherHandler extends Handler {
    /**
     * The weak reference does not keep the owner reachable while messages are pending.
     */
    private WeakReference<com.amap.api.location.b> ownerRef;

    public WeatherHandler(com.amap.api.location.b owner, Looper looper) {
        super(looper);

        try {
            this.ownerRef = new WeakReference<>(owner);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            com.amap.api.location.b owner = this.ownerRef.get();
            AMapLocation location;
            AMapLocException exception;
            switch (msg.what) {
                case 1:
                    if (owner.b != null) {
                        owner.b.onWeatherLiveSearched((AMapLocalWeatherLive) msg.obj);
                    }
                    break;
                case 2:
                    if (owner.b != null) {
                        owner.b.onWeatherForecaseSearched((AMapLocalWeatherForecast) msg.obj);
                    }
                    break;
                case 3:
                    try {
                        location = (AMapLocation) msg.obj;
                        // Query work runs on a separate thread rather than on this handler's
                        // looper.
                        new WeatherCallbackThread(this, owner, location).start();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        exception = (AMapLocException) msg.obj;

                        try {
                            for (int i = 0; i < owner.d_2.size(); ++i) {
                                // Each listener call sits in its own try, so one failing listener
                                // does not stop the others from receiving the error.
                                try {
                                    // Example: d_2 [1, 2] with listeners L0 and L1 gives L0 a live
                                    // result and L1 a forecast result, both carrying the
                                    // exception.
                                    if (owner.d_2.get(i) == 1) {
                                        AMapLocalWeatherLive live = new AMapLocalWeatherLive();
                                        live.a(exception);
                                        owner.e.get(i).onWeatherLiveSearched(live);
                                    }

                                    if (owner.d_2.get(i) == 2) {
                                        AMapLocalWeatherForecast forecast = new AMapLocalWeatherForecast();
                                        forecast.a(exception);
                                        owner.e.get(i).onWeatherForecaseSearched(forecast);
                                    }
                                } catch (Throwable ignored) {
                                }
                            }

                            // The queues are cleared only after every entry has been answered, so
                            // each queued query gets exactly one error result.
                            owner.d_2.clear();
                            owner.e.clear();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
