/*
 * Handles message 100, which carries an AMapLocation, for the owner. The location goes to
 * a.a(owner, ...), and when a.a(owner) then has a non-empty ad code, it also goes to a.b(owner,
 * ...). Each request in owner.a receives the location when its c flag is set or the error code is
 * 0. Requests with c set and a equal to -1 are queued in a.b(owner); each queued listener is then
 * passed to owner.a(...) and the queue is cleared. Finally core.d.a receives a.c(owner) and
 * a.a(owner).
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;

import java.util.Iterator;

public class LocationHandler extends Handler {
    final com.amap.api.location.a owner;

    public LocationHandler(com.amap.api.location.a owner, Looper looper) {
        super(looper);
        this.owner = owner;
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    public LocationHandler(com.amap.api.location.a owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        try {
            // Any other message code, a null message or a null owner.a is ignored.
            if (message != null && message.what == 100 && owner.a != null) {
                com.amap.api.location.i request = null;

                try {
                    com.amap.api.location.a.a(owner, (AMapLocation) message.obj);
                    if (com.amap.api.location.a.a(owner) != null && com.amap.api.location.a.a(owner).getAdCode() != null && com.amap.api.location.a.a(owner).getAdCode().length() > 0) {
                        com.amap.api.location.a.b(owner, com.amap.api.location.a.a(owner));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int index;
                for (Iterator iterator = owner.a.iterator(); iterator.hasNext(); ) {
                    request = (com.amap.api.location.i) iterator.next();
                    if (request.b != null) {
                        AMapLocation location = (AMapLocation) message.obj;
                        // Example: with c false and error code 5 the listener is skipped; with c
                        // true it still receives the failed location.
                        if (request.c || location.getAMapException().getErrorCode() == 0) {
                            try {
                                request.b.onLocationChanged((AMapLocation) message.obj);
                            } catch (Throwable ignored) {
                            }
                        }
                    }

                    if (request.c && request.a == -1L && com.amap.api.location.a.b(owner) != null) {
                        com.amap.api.location.a.b(owner).add(request);
                    }
                }

                // Queued requests are handled after the iterator over owner.a finishes rather than
                // inside that loop.
                if (com.amap.api.location.a.b(owner) != null && com.amap.api.location.a.b(owner).size() > 0) {
                    for (index = 0; index < com.amap.api.location.a.b(owner).size(); ++index) {
                        owner.a(((com.amap.api.location.i) com.amap.api.location.a.b(owner).get(index)).b);
                    }

                    com.amap.api.location.a.b(owner).clear();
                }

                if (com.amap.api.location.a.a(owner) != null) {
                    com.amap.api.location.core.d.a(com.amap.api.location.a.c(owner), com.amap.api.location.a.a(owner));
                }
            }
        } catch (Throwable ignored) {
        }

    }
}
