/*
 * Captures the full generic type JsonData<ArticleResource> so Gson can deserialize the article
 * response with its element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonData;
import com.garnevex.youji.bean.ArticleResource;

class ArticleResourceTypeToken extends TypeToken<JsonData<ArticleResource>> {
	final ArticleDataListener outer;

	ArticleResourceTypeToken(ArticleDataListener outer) {
		this.outer = outer;
	}
}
