/*
 * Handles the reply to an order status change made from the order detail screen, and dismisses
 * progress before anything else. On error code 0 it shows a success toast, writes the order's id
 * and state 3 into OrderListFragment's static fields, and reloads the detail data. A non-zero code
 * shows the server's error_msg, and an exception shows a no-data toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.fragment.OrderDetailFragment;
import com.garnevex.youji.fragment.OrderListFragment;

public class OrderStatusUpdateListener implements DataListener {
    final OrderDetailFragment fragment;

    public OrderStatusUpdateListener(final OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public void onDataReady(final Object o) {
        this.fragment.dismissProgress();
        try {
            final JsonData<String> jsonData = (JsonData<String>) new Gson().fromJson(o.toString(), new OrderStatusUpdateTypeToken(this).getType());
            if (jsonData.error_code == 0) {
                ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.delete_order_success));
                // These are static fields on OrderListFragment, so the values outlive this
                // fragment; they are set before getNetData reloads the detail.
                OrderListFragment.mId = OrderDetailFragment.getOrder(this.fragment).id;
                OrderListFragment.mOrderState = 3;
                this.fragment.getNetData();
            } else {
                ToastUtil.showToast(this.fragment.getActivity(), jsonData.error_msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(final int n) {
        this.fragment.dismissProgress();
        ToastUtil.showToast(this.fragment.getActivity(), R.string.no_data);
    }
}
