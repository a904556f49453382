/*
 * Reacts to the action_youji_pay_success broadcast for an order-detail screen. An errCode of 0
 * shows a success toast and stores the order id with state 1 in OrderListFragment's static fields.
 * It then starts the order check, finishes the activity, reports score event 6 and opens
 * PaySuccessActivity with the order. Any other code shows a failure toast. Exceptions are printed
 * and swallowed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnevex.youji.tools.ToastUtil;
import com.garnevex.youji.PaySuccessActivity;
import com.garnevex.youji.R;
import com.garnevex.youji.fragment.OrderDetailFragment;
import com.garnevex.youji.fragment.OrderListFragment;
import com.garnevex.youji.tools.AddScoreTools;

public class PaySuccessReceiver extends BroadcastReceiver {
	final OrderDetailFragment fragment;

	public PaySuccessReceiver(OrderDetailFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if ("action_youji_pay_success".equals(intentAction)) {
			try {
				// A missing extra defaults to -1, which takes the failure branch.
				int errCode = intent.getIntExtra("errCode", -1);
				if (errCode == 0) {
					ToastUtil.showToast(fragment.getActivity(), context.getString( R.string.pay_success ));
					// 支付成功
					OrderListFragment.mId=OrderDetailFragment.getOrder(fragment).id;
					OrderListFragment.mOrderState=1;
					OrderDetailFragment.startCheckOrder(fragment);
					
					// finish() only schedules teardown, so getActivity() still returns the
					// activity for the start call below.
					fragment.getActivity().finish();
					// 主动加积分
					AddScoreTools.report(6);
					PaySuccessActivity.start(fragment.getActivity(),  OrderDetailFragment.getOrder(fragment));
				} else {
					String errStr = intent.getStringExtra("errStr");
					boolean not_installed = intent.getBooleanExtra("not_installed", true);
					// 支付失败
					ToastUtil.showToast(fragment.getActivity(), context.getString( R.string.pay_failed ));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
