/*
 * Handles the order submission response for ActJoinFragment. It logs the body, dismisses the
 * progress dialog, and parses the body as JsonData<Order> through OrderTypeToken. On success it
 * saves the phone number under key_last_phone, finishes the current activity and opens the order
 * detail screen; otherwise it toasts the server's message. A parse failure ends in onNoData, which
 * shows a generic failure toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.common.service.config.MyConfig;
import com.garnevex.common.tools.LogManager;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.OrderDetailActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.RootFragmentActivity;
import com.garnevex.youji.bean.Order;
import com.garnevex.youji.fragment.ActJoinFragment;

public class OrderDataListener implements DataListener {
    final ActJoinFragment fragment;
    /**
     * The phone number for this order, saved only after a successful response.
     */
    final String phone;

    public OrderDataListener(ActJoinFragment actJoinFragment, String str) {
        this.fragment = actJoinFragment;
        this.phone = str;
    }

    @Override
    public void onDataReady(Object obj) {
        LogManager.d(this.fragment.TAG, obj.toString());
        ((RootFragmentActivity) this.fragment.getActivity()).dismissPregross();
        try {
            JsonData jsonData = (JsonData) new Gson().fromJson(obj.toString(), new OrderTypeToken(this).getType());
            if (jsonData.error_code != 0 || jsonData.data == null) {
                ToastUtil.showToast(this.fragment.getActivity(), jsonData.error_msg);
            } else {
                MyConfig.setNormalString("key_last_phone", this.phone, this.fragment.getActivity());
                // finish() only marks the activity to close, so getActivity() still works on the
                // next line for starting the detail screen.
                this.fragment.getActivity().finish();
                OrderDetailActivity.start(this.fragment.getActivity(), (Order) jsonData.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onNoData(0);
        }
    }

    @Override
    public void onNoData(int i) {
        ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.request_failed));
        ((RootFragmentActivity) this.fragment.getActivity()).dismissPregross();
    }
}
