/*
 * A debounced click handler that holds the view injector and the join fragment;
 * DebouncingOnClickListener drops rapid repeat clicks, and each accepted click calls
 * onClickTravelFundCheck.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.fragment.ActJoinFragment;
import com.garnevex.youji.fragment.ActJoinFragment$$ViewInjector;

public class TravelFundCheckClickListener extends DebouncingOnClickListener {
    final ActJoinFragment$$ViewInjector injector;
    final ActJoinFragment fragment;

    public TravelFundCheckClickListener(ActJoinFragment$$ViewInjector injector, ActJoinFragment actJoinFragment) {
        this.injector = injector;
        this.fragment = actJoinFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClickTravelFundCheck();
    }
}
