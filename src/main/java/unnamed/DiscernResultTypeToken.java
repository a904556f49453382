/*
 * Captures the generic type RequestResult<DiscernResult> so DiscernResultListener can pass it to
 * Gson; the owner reference is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.RequestResult;
import com.garnevex.youji.bean.DiscernResult;

class DiscernResultTypeToken extends TypeToken<RequestResult<DiscernResult>> {
    final DiscernResultListener owner;

    DiscernResultTypeToken(DiscernResultListener discernResultListener) {
        this.owner = discernResultListener;
    }
}
