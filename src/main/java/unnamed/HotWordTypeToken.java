/*
 * Subclassing Gson's TypeToken records HttpResult<Article> in the class signature, so getType
 * still returns its type argument at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.HttpResult;
import com.garnevex.youji.bean.Article;

class HotWordTypeToken extends TypeToken<HttpResult<Article>> {
    final HotWordDataListener owner;

    HotWordTypeToken(final HotWordDataListener hotWordDataListener) {
        this.owner = hotWordDataListener;
    }
}
