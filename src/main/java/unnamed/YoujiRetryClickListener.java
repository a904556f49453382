/*
 * Retry handler for the travel-note list. It reloads from offset 0 with false as the last
 * argument.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.YoujiFragment;

public class YoujiRetryClickListener implements View.OnClickListener {
    final YoujiFragment fragment;

    public YoujiRetryClickListener(final YoujiFragment youjiFragment) {
        this.fragment = youjiFragment;
    }

    @Override
    public void onClick(final View view) {
        YoujiFragment.loadTravelNotesFor(this.fragment, 0, false);
    }
}
