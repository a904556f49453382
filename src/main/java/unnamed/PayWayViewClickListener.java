/*
 * Forwards a click to OrderDetailFragment.checkPayWay with the clicked view. It goes through
 * Butterknife's DebouncingOnClickListener, which drops rapid repeat taps before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.fragment.OrderDetailFragment;
import com.garnevex.youji.fragment.OrderDetailFragment$$ViewInjector;

public class PayWayViewClickListener extends DebouncingOnClickListener{
	final OrderDetailFragment$$ViewInjector injector;
	final OrderDetailFragment fragment;
	
	

	public PayWayViewClickListener(
			OrderDetailFragment$$ViewInjector orderDetailFragment$$ViewInjector,
			OrderDetailFragment orderDetailFragment) {
		this.injector=orderDetailFragment$$ViewInjector;
		this.fragment=orderDetailFragment;
	}
	
	


	@Override
	public void doClick(View v) {
		// CheckPayWayClickListener reaches the same method, so both listeners trigger identical
		// handling.
		fragment.checkPayWay(v);
	}
}
