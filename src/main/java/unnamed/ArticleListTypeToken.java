/*
 * Gson type token describing a JsonListData of Article, keeping the generic argument that erasure
 * would drop, for MyCollectArticleFragment.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.Article;
import com.garnevex.youji.fragment.MyCollectArticleFragment;

public class ArticleListTypeToken extends TypeToken<JsonListData<Article>> {
	final MyCollectArticleFragment fragment;

	public ArticleListTypeToken(MyCollectArticleFragment fragment) {
		this.fragment = fragment;
	}
}
