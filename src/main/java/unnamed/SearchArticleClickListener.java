/*
 * Opens search results for a tapped hot-word item. The tapped position indexes the fragment's
 * article list, which HotWordDataListener fills, and that article's title becomes the search
 * keyword.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.bean.Article;
import com.garnevex.youji.fragment.SearchFragment;

public class SearchArticleClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    public SearchArticleClickListener(final SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // The position must lie within the stored article list that backs the grid adapter.
        final Article article = SearchFragment.getArticles(this.fragment).get(n);
        SearchFragment.getSearchActivity(this.fragment).gotoResultFragment(article.title);
    }
}
