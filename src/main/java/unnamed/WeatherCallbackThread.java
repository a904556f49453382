/*
 * Runs pending weather queries on a new thread once a location is known. For each queued entry,
 * type 1 queries "base" and type 2 queries "all", each with the listener at the same index in
 * owner.e. Both lists are cleared afterwards.
 */
package unnamed;

import com.amap.api.location.AMapLocation;

class WeatherCallbackThread extends Thread {
    final WeatherHandler handler;
    final com.amap.api.location.b owner;
    final AMapLocation location;

    WeatherCallbackThread(WeatherHandler handler, com.amap.api.location.b owner, AMapLocation location) {
        this.handler = handler;
        this.owner = owner;
        this.location = location;
    }

    public void run() {
        try {
            // d_2 and e are parallel lists: index i pairs a query type with its listener, so e
            // must be at least as long as d_2.
            for (int i = 0; i < owner.d_2.size(); ++i) {
                if (owner.d_2.get(i) == 1) {
                    owner.a(location, "base", owner.e.get(i));
                }

                if (owner.d_2.get(i) == 2) {
                    owner.a(location, "all", owner.e.get(i));
                }
            }

            owner.d_2.clear();
            owner.e.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
