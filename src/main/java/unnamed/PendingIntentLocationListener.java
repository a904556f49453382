/*
 * Forwards each location to every PendingIntent in a(proxy). Each one is sent with context
 * b(proxy) and an intent whose extras hold the location under the key "location". Both
 * onLocationChanged overloads do the same work, one for a platform Location and one for an
 * AMapLocation. The status and provider callbacks do nothing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.Iterator;

public class PendingIntentLocationListener implements AMapLocationListener {
    final LocationManagerProxy proxy;

    public PendingIntentLocationListener(LocationManagerProxy proxy) {
        this.proxy = proxy;
    }

    public void onLocationChanged(Location location) {
        try {
            if (LocationManagerProxy.a(proxy) != null && LocationManagerProxy.a(proxy).size() > 0) {
                Iterator iterator = LocationManagerProxy.a(proxy).iterator();

                // A fresh Intent and Bundle are built for each PendingIntent instead of being
                // shared.
                while (iterator.hasNext()) {
                    PendingIntent pendingIntent = (PendingIntent) iterator.next();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("location", location);
                    intent.putExtras(bundle);

                    try {
                        // Result code 0 is passed to send; a cancelled PendingIntent is only
                        // logged and the loop goes on to the rest.
                        pendingIntent.send(LocationManagerProxy.b(proxy), 0, intent);
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable t) {
            // Throwable is caught so no failure escapes the location callback.
            t.printStackTrace();
        }

    }

    /**
     * Status and provider changes are not forwarded to the PendingIntents.
     */
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void onProviderEnabled(String provider) {

    }

    public void onProviderDisabled(String provider) {

    }

    /**
     * Same delivery as the Location overload; receivers find the AMapLocation under the same
     * "location" key.
     */
    public void onLocationChanged(AMapLocation location) {
        try {
            if (LocationManagerProxy.a(proxy) != null && LocationManagerProxy.a(proxy).size() > 0) {
                Iterator iterator = LocationManagerProxy.a(proxy).iterator();

                while (iterator.hasNext()) {
                    PendingIntent pendingIntent = (PendingIntent) iterator.next();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("location", location);
                    intent.putExtras(bundle);

                    try {
                        pendingIntent.send(LocationManagerProxy.b(proxy), 0, intent);
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
}
