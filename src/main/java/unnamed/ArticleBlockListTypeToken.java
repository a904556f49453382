/*
 * Gson type token describing a JsonListData of ArticleBlock, so a generic list reply can be parsed
 * for MoreListFragment.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garnevex.common.bean.JsonListData;
import com.garnevex.youji.bean.ArticleBlock;
import com.garnevex.youji.fragment.MoreListFragment;

public class ArticleBlockListTypeToken extends TypeToken<JsonListData<ArticleBlock>> {
	final MoreListFragment fragment;

	public ArticleBlockListTypeToken(MoreListFragment fragment) {
		this.fragment = fragment;
	}
}
