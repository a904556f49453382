/*
 * Tracks whether GPS is producing fixes, through the object returned by d.a(owner). Each fix calls
 * b(true) on it and stamps its e field with elapsed realtime. A loss of status or GPS being
 * disabled calls b(false).
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.SystemClock;

public class GpsStatusListener implements LocationListener {
    final com.amap.api.location.d owner;

    public GpsStatusListener(com.amap.api.location.d owner) {
        this.owner = owner;
    }

    public void onLocationChanged(Location location) {
        com.amap.api.location.d.a(owner).b(true);
        // elapsedRealtime is monotonic, so the stamp is unaffected by wall-clock changes.
        com.amap.api.location.d.a(owner).e = SystemClock.elapsedRealtime();
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        // 0 and 1 are LocationProvider OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE; AVAILABLE (2)
        // leaves the flag unchanged.
        if (status == 0) {
            com.amap.api.location.d.a(owner).b(false);
        } else if (status == 1) {
            com.amap.api.location.d.a(owner).b(false);
        }

    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
        if ("gps".equals(provider)) {
            com.amap.api.location.d.a(owner).b(false);
        }

    }
}
