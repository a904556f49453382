/*
 * Footer load-more callback for the travel-note list. It requests the page at the fragment's
 * current page counter, and only once a first load has created the travel-note list.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.youji.fragment.YoujiFragment;

public class YoujiLoadMoreListener implements ListFootLoadHelper.OnFootLoading {
    final YoujiFragment fragment;

    public YoujiLoadMoreListener(final YoujiFragment youjiFragment) {
        this.fragment = youjiFragment;
    }

    @Override
    public void onLoad() {
        if (YoujiFragment.getTravelNotes(this.fragment) != null) {
            YoujiFragment.loadTravelNotesFor(this.fragment, YoujiFragment.getPage(this.fragment), false);
        }
    }
}
