/*
 * A Gson TypeToken that keeps the full type JsonData<Order> for OrderDataListener's parsing and
 * only stores the listener.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.Order;

class OrderTypeToken extends TypeToken<JsonData<Order>> {
    final OrderDataListener listener;

    OrderTypeToken(OrderDataListener listener) {
        this.listener = listener;
    }
}
