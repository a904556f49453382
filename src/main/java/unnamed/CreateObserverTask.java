/*
 * Builds a MultiFileObserver rooted at the external storage directory with the value 768, stores
 * it on the service and starts watching.
 */
package unnamed;

import android.os.Environment;

import com.garnevex.youji.observer.MultiFileObserver;
import com.garnevex.youji.service.PhotosObserverService;

public class CreateObserverTask implements Runnable {
    final PhotosObserverService service;

    public CreateObserverTask(PhotosObserverService photosObserverService) {
        this.service = photosObserverService;
    }

    @Override
    public void run() {
        // The observer is stored before startWatching, so the service's getter returns it from
        // this point on.
        PhotosObserverService.setFileObserver(this.service, new MultiFileObserver(Environment.getExternalStorageDirectory().getPath(), 768));
        PhotosObserverService.getFileObserver(this.service).startWatching();
    }
}
