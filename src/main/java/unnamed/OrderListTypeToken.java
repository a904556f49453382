/*
 * Gives Gson the generic type JsonListData<Order> for order-list replies; the TypeToken subclass
 * keeps the Order type argument available at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.fragment.OrderListFragment;

public class OrderListTypeToken extends TypeToken<JsonListData<Order>> {

    final OrderListFragment fragment;

    public OrderListTypeToken(final OrderListFragment orderListFragment2) {
        this.fragment = orderListFragment2;
    }
}
