/*
 * Reruns a past search. The tapped position picks a SearchHistory entry from the fragment's
 * history list, and its keyWord is passed to the search activity's result screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.fragment.SearchFragment;
import com.garnevex.youji.local.bean.SearchHistory;

public class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    public SearchHistoryClickListener(final SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // Positions map directly onto the history list, so the list and the adapter must stay in
        // step.
        final SearchHistory searchHistory = SearchFragment.getHistoryList(this.fragment).get(n);
        SearchFragment.getSearchActivity(this.fragment).gotoResultFragment(searchHistory.keyWord);
    }
}
