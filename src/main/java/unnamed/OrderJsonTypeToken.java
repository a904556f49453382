/*
 * Captures the generic type JsonData<Order> so getType() can give Gson the full type for parsing
 * an order response. The fragment field only records the creator.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.fragment.OrderDetailFragment;

 public class OrderJsonTypeToken extends TypeToken<JsonData<Order>> {
	final OrderDetailFragment fragment;

	public OrderJsonTypeToken(OrderDetailFragment fragment) {
		this.fragment=fragment;
	}
 }
