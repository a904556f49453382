/*
 * Opens the detail screen for the article captured at construction, using the adapter's context.
 * The clicked view and position play no role.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.WorldDetailActivity;
import com.garnevex.youji.adapter.WorldAdapter;
import com.garnevex.youji.bean.Article;

/**
 * 点击文章item
 */

public class WorldArticleClickListener implements View.OnClickListener {
    final WorldAdapter adapter;
    final Article article;

    public WorldArticleClickListener(WorldAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        WorldDetailActivity.start(adapter.mContext, article);
    }
}
