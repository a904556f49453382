/*
 * Handles the payment-request reply on the order detail screen. It dismisses the activity's
 * progress indicator and parses a JsonData<PayInfo>. When payment may go ahead, it hands the
 * PayInfo to the WeChat or Alipay starter chosen by the fragment's pay type; otherwise it shows
 * the server's pay message. A non-zero error code, null data or an exception all lead to onNoData,
 * which shows a generic no-data toast.
 */
package unnamed;

import com.google.gson.Gson;
import com.garnevex.common.DataListener;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.R;
import com.garnevex.youji.RootFragmentActivity;
import com.garnevex.youji.bean.PayInfo;
import com.garnevex.youji.fragment.OrderDetailFragment;

public class OrderPayDataListener implements DataListener {
    final OrderDetailFragment fragment;

    public OrderPayDataListener(final OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public void onDataReady(final Object o) {
        try {
            ((RootFragmentActivity) this.fragment.getActivity()).dismissPregross();
            final JsonData<PayInfo> jsonData = (JsonData<PayInfo>) new Gson().fromJson(o.toString(), new OrderPayTypeToken(this).getType());
            if (jsonData.error_code == 0 && jsonData.data != null) {
                // Only pay_flag 1 leads to a payment start; any other value shows pay_message in a
                // toast instead.
                if (jsonData.data.pay_flag == 1) {
                    // Pay type 1 calls startWeixinPay and 2 calls startAlipay; any other type
                    // returns without a toast.
                    switch (OrderDetailFragment.getPayType(this.fragment)) {
                        case 1:
                            OrderDetailFragment.startWeixinPay(this.fragment, jsonData.data);
                            return;
                        case 2:
                            OrderDetailFragment.startAlipay(this.fragment, jsonData.data);
                            return;
                        default:
                            return;
                    }
                } else {
                    ToastUtil.showToast(this.fragment.getActivity(), jsonData.data.pay_message);
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when error_code is non-zero or data is null, and after an exception; onNoData
        // dismisses the progress indicator a second time.
        onNoData(0);
    }

    @Override
    public void onNoData(int n) {
        // getActivity returns null once the fragment is detached, so the cast or the toast could
        // throw here; the catch keeps that from propagating.
        try {
            ((RootFragmentActivity) this.fragment.getActivity()).dismissPregross();
            ToastUtil.showToast(this.fragment.getActivity(), R.string.no_data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
