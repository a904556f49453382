/*
 * Fans each raw Location out to the requests registered in the proxy's list c(proxy), then removes
 * one-shot requests. During the pass, every request whose a is -1 is collected into the scratch
 * list d(proxy). After the pass those requests are removed from c and d is cleared. If c ends up
 * empty, removeUpdates is called on e(proxy) with f(proxy). A null location skips delivery but
 * still runs the same removal, so requests marked -1 are dropped either way.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationDispatchListener implements AMapLocationListener {
    final LocationManagerProxy proxy;

    public LocationDispatchListener(LocationManagerProxy proxy) {
        this.proxy = proxy;
    }

    public void onLocationChanged(Location location) {
        try {
            int index;
            int removeIndex;
            com.amap.api.location.i request;
            if (location != null) {
                // One AMapLocation wraps the fix, and that same instance is passed to every
                // listener.
                AMapLocation mapLocation = new AMapLocation(location);

                // The null and size checks on c(proxy) are repeated on every iteration rather than
                // cached.
                for (index = 0; LocationManagerProxy.c(proxy) != null && index < LocationManagerProxy.c(proxy).size(); ++index) {
                    request = (com.amap.api.location.i) LocationManagerProxy.c(proxy).get(index);
                    if (request != null) {
                        // Listener exceptions are swallowed so one failing listener does not stop
                        // delivery to the rest.
                        try {
                            if (request.b != null) {
                                request.b.onLocationChanged(mapLocation);
                            }
                        } catch (Throwable ignored) {
                        }
                    }

                    if (request != null) {
                        // A request with a equal to -1 is queued for removal only after its
                        // listener has run; all other requests stay registered.
                        if (request.a == -1L && LocationManagerProxy.d(proxy) != null) {
                            LocationManagerProxy.d(proxy).add(request);
                        }
                    }
                }

                if (LocationManagerProxy.d(proxy) != null && LocationManagerProxy.d(proxy).size() > 0) {
                    if (LocationManagerProxy.c(proxy) != null) {
                        // Removal happens after the dispatch loop so the indices in c do not shift
                        // while it is being walked.
                        for (removeIndex = 0; removeIndex < LocationManagerProxy.d(proxy).size(); ++removeIndex) {
                            LocationManagerProxy.c(proxy).remove(LocationManagerProxy.d(proxy).get(removeIndex));
                        }

                        // Clearing d keeps the next callback from trying to remove the same
                        // requests again.
                        LocationManagerProxy.d(proxy).clear();
                        // removeUpdates is called only once c is empty, so any remaining request
                        // keeps receiving fixes.
                        if (LocationManagerProxy.c(proxy).size() == 0) {
                            if (LocationManagerProxy.e(proxy) != null) {
                                if (LocationManagerProxy.f(proxy) != null) {
                                    LocationManagerProxy.e(proxy).removeUpdates(LocationManagerProxy.f(proxy));
                                }
                            }
                        }
                    }
                }
            } else {
                // Null location: nothing is delivered, but requests marked -1 are still collected
                // and removed exactly as above.
                for (index = 0; LocationManagerProxy.c(proxy) != null && index < LocationManagerProxy.c(proxy).size(); ++index) {
                    request = (com.amap.api.location.i) LocationManagerProxy.c(proxy).get(index);
                    if (request != null) {
                        if (request.a == -1L && LocationManagerProxy.d(proxy) != null) {
                            LocationManagerProxy.d(proxy).add(request);
                        }
                    }
                }

                if (LocationManagerProxy.d(proxy) != null && LocationManagerProxy.d(proxy).size() > 0) {
                    if (LocationManagerProxy.c(proxy) != null) {
                        for (removeIndex = 0; removeIndex < LocationManagerProxy.d(proxy).size(); ++removeIndex) {
                            LocationManagerProxy.c(proxy).remove(LocationManagerProxy.d(proxy).get(removeIndex));
                        }

                        LocationManagerProxy.d(proxy).clear();
                        if (LocationManagerProxy.c(proxy).size() == 0) {
                            if (LocationManagerProxy.e(proxy) != null) {
                                if (LocationManagerProxy.f(proxy) != null) {
                                    LocationManagerProxy.e(proxy).removeUpdates(LocationManagerProxy.f(proxy));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure is logged and swallowed so nothing propagates out of the location
            // callback.
            e.printStackTrace();
        }

    }

    /**
     * The AMapLocation and provider callbacks exist only to satisfy the interface and do nothing
     * here.
     */
    public void onLocationChanged(AMapLocation location) {

    }

    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void onProviderEnabled(String provider) {

    }

    public void onProviderDisabled(String provider) {

    }
}
