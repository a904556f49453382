/*
 * Forwards a debounced click, with its view, to PaySuccessActivity.onClickShare, the same method
 * the other share listeners here call; repeat clicks arriving too quickly are ignored.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.PaySuccessActivity;
import com.garnevex.youji.PaySuccessActivity$$ViewInjector;

public class PaySuccessShareFriendsClickListener extends DebouncingOnClickListener {

    final PaySuccessActivity$$ViewInjector injector;

    /**
     * The activity that gets each click that passes debouncing, together with the clicked view.
     */
    final PaySuccessActivity activity;

    public PaySuccessShareFriendsClickListener(PaySuccessActivity$$ViewInjector injector,
            PaySuccessActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickShare(view);
    }

}
