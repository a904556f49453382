/*
 * Subclassing TypeToken gives Gson the type JsonListData<Article> for banner replies, with the
 * type argument kept at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Article;

class WorldHeaderTypeToken extends TypeToken<JsonListData<Article>> {
    final WorldHeaderDataListener owner;

    WorldHeaderTypeToken(final WorldHeaderDataListener worldHeaderDataListener) {
        this.owner = worldHeaderDataListener;
    }
}
