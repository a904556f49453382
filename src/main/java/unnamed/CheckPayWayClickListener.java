/*
 * Forwards a click to OrderDetailFragment.checkPayWay with the clicked view. Butterknife's
 * DebouncingOnClickListener runs doClick, which drops repeated taps that arrive before it
 * re-enables itself.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.fragment.OrderDetailFragment;
import com.garnevex.youji.fragment.OrderDetailFragment$$ViewInjector;

public class CheckPayWayClickListener extends DebouncingOnClickListener{
	final OrderDetailFragment$$ViewInjector injector;
	final OrderDetailFragment fragment;
	
	

	public CheckPayWayClickListener(
			OrderDetailFragment$$ViewInjector orderDetailFragment$$ViewInjector,
			OrderDetailFragment orderDetailFragment) {
		this.injector=orderDetailFragment$$ViewInjector;
		this.fragment=orderDetailFragment;
	}
	
	


	@Override
	public void doClick(View v) {
		// PayWayViewClickListener forwards to this same method. Both routes therefore behave the
		// same for any view passed.
		fragment.checkPayWay(v);
	}
}
