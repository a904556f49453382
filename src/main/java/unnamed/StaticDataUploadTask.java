/*
 * Runnable that sends a static device data report request through the uploader's reportStaticData
 * and passes the result to d.a; on failure it passes a new DeviceDataReportResult instead.
 */
package unnamed;

import com.alipay.apmobilesecuritysdk.http.d;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

/**
 * 上报静态数据的服务
 */
public final class StaticDataUploadTask implements Runnable {
    final d uploader;
    final DeviceDataReportRequest request;

    public StaticDataUploadTask(d uploader, DeviceDataReportRequest request) {
        this.uploader = uploader;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // 上报静态数据
            d.a(uploader.b.reportStaticData(request));
        } catch (Throwable t) {
            // 异常时
            // 初始化预防异常的结果类定义
            d.a(new DeviceDataReportResult());
            // Catching Throwable means errors as well as exceptions end here, where success is set
            // false and resultCode set on the object d.a() returns.
            d.a().success = false;
            d.a().resultCode = "static data rpc upload error, rpc exception";
        }
    }
}
