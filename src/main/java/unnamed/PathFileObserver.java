/*
 * Watches one directory and forwards each event, with the full path, to the shared
 * MultiFileObserver.
 */
package unnamed;

import android.os.FileObserver;

import com.garnevex.youji.observer.MultiFileObserver;

public class PathFileObserver extends FileObserver {
    final MultiFileObserver observer;

    String basePath;

    public PathFileObserver(MultiFileObserver multiFileObserver, String path, int i) {
        super(path, i);
        this.observer = multiFileObserver;
        this.basePath = path;
    }

    @Override
    public void onEvent(int event, String path) {
        // FileObserver reports paths relative to the watched directory, so the base "/sdcard/DCIM"
        // and "a.jpg" become "/sdcard/DCIM/a.jpg". A null path yields a path ending in "/null".
        String observerPath = this.basePath + "/" + path;
        this.observer.onEvent(event, observerPath);
    }
}
