package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.Article;

/**
 * Subclassing TypeToken keeps the generic JsonData<Article> type for Gson.
 */
class WorldDetailArticleType extends TypeToken<JsonData<Article>> {
    final WorldDetailArticleListener outer;
    WorldDetailArticleType(WorldDetailArticleListener outer){
        this.outer = outer;
    }
};
