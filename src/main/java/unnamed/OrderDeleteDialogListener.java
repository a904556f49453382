/*
 * Handles a button press in a DialogTools dialog on the order detail screen. It always dismisses
 * the fragment's progress indicator first, then starts a refund only for button code -5.
 */
package unnamed;

import android.content.DialogInterface;

import com.garnevex.common.tools.DialogTools;
import com.garnevex.youji.fragment.OrderDetailFragment;

public class OrderDeleteDialogListener implements DialogTools.DialogOnClickListener {
    final OrderDetailFragment fragment;

    public OrderDeleteDialogListener(final OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public void onDialogClick(final DialogInterface dialogInterface, final int n, final int n2) {
        this.fragment.dismissProgress();
        // Any other code only closes the progress indicator.
        switch (n2) {
            case -5:
                OrderDetailFragment.startRefund(this.fragment);
                break;
            default:
                break;
        }
    }
}
