/*
 * Handles the server reply to the bitmap upload. A parsed upload result is stored on the service,
 * and a poll (message 1) is scheduled after the server's wait time. Null, sentinel, unparsable or
 * data-less replies broadcast null. A successful upload sends no broadcast of its own, so the next
 * broadcast comes only after the poll.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.bean.DiscernUploadResult;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.net.RequestListener;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.service.BitmapDiscernService;

import java.lang.reflect.Type;

public class DiscernUploadResultListener implements RequestListener {
    final BitmapDiscernService service;

    public DiscernUploadResultListener(BitmapDiscernService bitmapDiscernService) {
        this.service = bitmapDiscernService;
    }

    @Override
    public void onResult(Object result, int requestCode) {
        LogManager.d("BitmapDiscernService", "result-->" + result);

        try {
            // These are the same sentinel checks as in DiscernResultListener: null, "err", "" or
            // "null" mean the upload failed.
            if (result == null || result.equals("err") || result.equals("") || result.equals("null")) {
                service.sendResultBrocast(null, false);
                return;
            }

            Type type = new DiscernUploadResultTypeToken(this).getType();
            Gson gson = new Gson();
            RequestResult<DiscernUploadResult> requestResult = gson
                    .fromJson(result.toString(), type);
            if (requestResult == null) {
                service.sendResultBrocast(null, false);
                return;
            }
            service.mDiscernUploadResult = requestResult.data;
            if (service.mDiscernUploadResult != null) {
                // The delay is wait_time seconds in milliseconds: wait_time 2 polls after 2000 ms,
                // and wait_time 0 polls on the next pass of the loop.
                LogManager.d("BitmapDiscernService", "图片上传完成发送");
                // message 1 polls for the discern result
                service.mHandler.sendEmptyMessageDelayed(1, service.mDiscernUploadResult.wait_time * 1000);

                // The key, before_count and wait_time are only logged here and are not used
                // further.
                LogManager.d("BitmapDiscernService", "key--->"
                        + service.mDiscernUploadResult.key
                        + "  before_count--->"
                        + service.mDiscernUploadResult.before_count
                        + "  wait_time---> "
                        + service.mDiscernUploadResult.wait_time);
            } else {

                service.sendResultBrocast(null, false);

            }
        } catch (Exception ex) {
            // Exceptions are printed and reported as a failure broadcast.
            if (ex != null)
                ex.printStackTrace();
            service.sendResultBrocast(null, false);
        }
    }
}
