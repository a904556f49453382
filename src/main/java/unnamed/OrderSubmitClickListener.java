/*
 * Debounced click handler that forwards to OrderDetailFragment.onClickSubmit. Unlike the pay-way
 * listeners, it does not pass on the clicked view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.fragment.OrderDetailFragment;
import com.garnevex.youji.fragment.OrderDetailFragment$$ViewInjector;

public class OrderSubmitClickListener extends DebouncingOnClickListener {

	public OrderSubmitClickListener(OrderDetailFragment$$ViewInjector orderDetailFragment$$ViewInjector,
			OrderDetailFragment orderDetailFragment) {
		injector=orderDetailFragment$$ViewInjector;
		fragment=orderDetailFragment;
	}
	final OrderDetailFragment$$ViewInjector injector;
	final OrderDetailFragment fragment;


	@Override
	public void doClick(View v) {
		// Butterknife's debouncing base calls this once per accepted tap.
		fragment.onClickSubmit();
	}
}
