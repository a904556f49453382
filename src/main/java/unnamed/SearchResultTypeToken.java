/*
 * Gives Gson the generic type JsonListData<Article> for search results; the TypeToken subclass
 * keeps the Article type argument at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.fragment.SearchResultFragment;

public class SearchResultTypeToken extends TypeToken<JsonListData<Article>> {
    final SearchResultFragment fragment;

    public SearchResultTypeToken(final SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }
}
