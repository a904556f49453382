/*
 * Subclassing TypeToken gives Gson the type JsonData<String>, so fromJson knows the data field is
 * a string.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;

class OrderStatusUpdateTypeToken extends TypeToken<JsonData<String>> {
    final OrderStatusUpdateListener owner;
    
    OrderStatusUpdateTypeToken(final OrderStatusUpdateListener orderStatusUpdateListener) {
        this.owner = orderStatusUpdateListener;
    }
}
