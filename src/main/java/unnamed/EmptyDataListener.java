/*
 * Data callback for OrderDetailFragment requests whose outcome is not acted on. Both onNoData and
 * onDataReady have empty bodies.
 */
package unnamed;

import com.garnevex.common.DataListener;
import com.garnevex.youji.fragment.OrderDetailFragment;

 public class EmptyDataListener implements DataListener{
	final OrderDetailFragment fragment;

	public EmptyDataListener(OrderDetailFragment fragment ) {
		this.fragment=fragment;
	}

	@Override
	public void onNoData(int state) {
		
	}

	@Override
	public void onDataReady(Object data) {
		
	}
 }
