/*
 * Clears search history in YJLocal storage and in the fragment's in-memory list, then refreshes
 * the history view.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.SearchFragment;
import com.garnevex.youji.local.YJLocal;

public class SearchClearHistoryListener implements View.OnClickListener {
    final SearchFragment fragment;

    public SearchClearHistoryListener(final SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onClick(final View view) {
        YJLocal.getInstance().clearHistory();
        SearchFragment.getHistoryList(this.fragment).clear();
        // The adapter may be null if history was never shown; the in-memory list is cleared either
        // way.
        if (SearchFragment.getHistoryAdapter(this.fragment) != null) {
            SearchFragment.getHistoryAdapter(this.fragment).notifyDataSetChanged();
        }
    }
}
