/*
 * Forwards a click to OrderDetailFragment.onClickRefund. Butterknife's DebouncingOnClickListener
 * filters rapid repeat taps, so one burst of taps starts one refund action.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.fragment.OrderDetailFragment;
import com.garnevex.youji.fragment.OrderDetailFragment$$ViewInjector;

public class RefundClickListener extends DebouncingOnClickListener{
	final OrderDetailFragment$$ViewInjector injector;
	final OrderDetailFragment fragment;
	
	

	public RefundClickListener(
			OrderDetailFragment$$ViewInjector orderDetailFragment$$ViewInjector,
			OrderDetailFragment orderDetailFragment) {
		this.injector=orderDetailFragment$$ViewInjector;
		this.fragment=orderDetailFragment;
	}
	
	


	@Override
	public void doClick(View v) {
		// The clicked view is not passed on. The fragment decides the refund from its own state.
		fragment.onClickRefund();
	}
}
