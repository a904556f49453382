/*
 * Gson type token that captures the generic type JsonListData<Article>, so
 * MyContributionDataListener can parse a reply into a list of articles.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Article;

class ContributionListTypeToken extends TypeToken<JsonListData<Article>> {
    final MyContributionDataListener listener;

    ContributionListTypeToken(MyContributionDataListener listener) {
        this.listener = listener;
    }
}
