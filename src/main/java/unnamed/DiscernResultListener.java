/*
 * Parses a polled recognition result and reports it through the service's broadcast. A ready
 * result is broadcast. An unready result with a wait time is broadcast and then polled again
 * through message 1 on the service's handler. Every other outcome broadcasts null. The parsed data
 * is also kept in service.mDiscernResult.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.bean.DiscernResult;
import com.garnevex.youji.service.BitmapDiscernService;

import java.lang.reflect.Type;

public class DiscernResultListener implements DataListener {
    final BitmapDiscernService service;

    public DiscernResultListener(BitmapDiscernService bitmapDiscernService) {
        this.service = bitmapDiscernService;
    }

    @Override
    public void onNoData(int i) {
        service.sendResultBrocast(null, false);
    }

    @Override
    public void onDataReady(Object obj) {
        try {
            // Null or sentinel strings ("err", "", "null") end the poll with a failure broadcast
            // before any parsing.
            if (obj == null || obj.equals("err") || obj.equals("") || obj.equals("null")) {
                service.sendResultBrocast(null, false);
                return;
            }
            // A TypeToken subclass is needed because Gson cannot see the generic
            // RequestResult<DiscernResult> type through a plain class literal.
            Type type = new DiscernResultTypeToken(this).getType();
            Gson gson = new Gson();
            RequestResult<DiscernResult> requestResult = gson.fromJson(
                    obj.toString(), type);

            if (requestResult == null) {
                service.sendResultBrocast(null, false);
                return;
            }
            // The data is stored even when null, so a reply without data clears the previous
            // result.
            service.mDiscernResult = requestResult.data;
            if (service.mDiscernResult != null) {
                if (service.mDiscernResult.is_ready == 1) {
                    service.sendResultBrocast(service.mDiscernResult, false);
                } else {
                    // An unready result with wait_time 0 is reported as failure rather than polled
                    // again. With wait_time 3, for example, the partial result is broadcast and
                    // the next poll runs 3000 ms later.
                    if (service.mDiscernResult.is_ready == 0 && service.mDiscernResult.wait_time != 0) {
                        LogManager.d("BitmapDiscernService", "MSG_GET_RESULT 循环发送 send get-->" + service.mDiscernResult.wait_time);
                        service.sendResultBrocast(service.mDiscernResult, false);
                        // message 1 polls for the discern result again
                        service.mHandler.sendEmptyMessageDelayed(1, service.mDiscernResult.wait_time * 1000);
                    } else {
                        service.sendResultBrocast(null, false);
                    }

                }
            } else {
                service.sendResultBrocast(null, false);
            }
        } catch (Exception ex) {
            // Exceptions are printed; polling stops with a failure broadcast.
            if (ex != null)
                ex.printStackTrace();
            service.sendResultBrocast(null, false);
        }
    }
}
