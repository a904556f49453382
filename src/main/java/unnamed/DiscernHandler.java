/*
 * Runs the recognition service's steps by message code: 0 uploads, 1 polls and 4 reports a
 * timeout. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garnevex.youji.service.BitmapDiscernService;

public class DiscernHandler extends Handler {
    final BitmapDiscernService service;

    public DiscernHandler(BitmapDiscernService bitmapDiscernService) {
        this.service = bitmapDiscernService;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // upload the bitmap
            case 0:
                service.uploadBitmap();
                break;
            // poll for the result
            case 1:
                service.getResult();
                break;
            // timed out
            case 4:
                // Only this case passes true as the second argument. DiscernResultListener and
                // DiscernUploadResultListener pass false for every outcome.
                service.sendResultBrocast(null, true);
                break;
        }
    }
}
