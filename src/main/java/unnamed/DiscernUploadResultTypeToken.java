/*
 * Captures the generic type RequestResult<DiscernUploadResult> so DiscernUploadResultListener can
 * hand it to Gson; the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.DiscernUploadResult;
import com.garnevex.common.bean.RequestResult;

class DiscernUploadResultTypeToken extends TypeToken<RequestResult<DiscernUploadResult>> {
    final DiscernUploadResultListener owner;

    DiscernUploadResultTypeToken(DiscernUploadResultListener discernUploadResultListener) {
        this.owner = discernUploadResultListener;
    }
}
