/*
 * Starts the service's observer runnable on a new thread, but only while the service holds no file
 * observer yet.
 */
package unnamed;

import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.service.PhotosObserverService;

public class StartObserverTask implements Runnable {
    final PhotosObserverService service;

    public StartObserverTask(PhotosObserverService photosObserverService) {
        this.service = photosObserverService;
    }

    @Override
    public void run() {
        // The null check stops later runs from starting another thread once an observer has been
        // stored.
        if (PhotosObserverService.getFileObserver(this.service) == null) {
            LogManager.d("PhotosObserverService", "   ------mFileObserver---");
            new Thread(PhotosObserverService.getObserverRunnable(this.service)).start();
        }
    }
}
