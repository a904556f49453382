/*
 * Supplies Gson with the full type JsonData<PayInfo> by subclassing TypeToken, so the PayInfo type
 * argument survives erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.PayInfo;

class OrderPayTypeToken extends TypeToken<JsonData<PayInfo>> {
    final OrderPayDataListener owner;

    OrderPayTypeToken(final OrderPayDataListener orderPayDataListener) {
        this.owner = orderPayDataListener;
    }
}
