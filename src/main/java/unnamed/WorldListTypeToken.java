/*
 * Subclassing TypeToken gives Gson the type JsonListData<ArticleBlock> for list pages, with the
 * type argument kept at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.ArticleBlock;

class WorldListTypeToken extends TypeToken<JsonListData<ArticleBlock>> {
    final WorldListDataListener owner;

    WorldListTypeToken(final WorldListDataListener worldListDataListener) {
        this.owner = worldListDataListener;
    }
}
