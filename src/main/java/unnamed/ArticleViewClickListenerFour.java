/*
 * Butter Knife click listener for the article activity. DebouncingOnClickListener ignores clicks
 * that arrive while an earlier one is still being debounced and passes the rest to the activity's
 * onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.ArticleResourceActivity$$ViewInjector;

public class ArticleViewClickListenerFour extends DebouncingOnClickListener {
	final ArticleResourceActivity$$ViewInjector injector;
	final ArticleResourceActivity activity;

	public ArticleViewClickListenerFour(ArticleResourceActivity$$ViewInjector injector, ArticleResourceActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onClick(v);
	}
}
