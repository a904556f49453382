/*
 * Gson TypeToken subclass that keeps the generic type RequestResult<ResultJouji>, so
 * ShareResultListener can parse share responses into ResultJouji data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.ResultJouji;

class ShareResultType extends TypeToken<RequestResult<ResultJouji>> {
    final ShareResultListener listener;
    ShareResultType(final ShareResultListener listener) {
        super();
        this.listener = listener;
    }
}
