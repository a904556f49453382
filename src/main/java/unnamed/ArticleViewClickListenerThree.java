/*
 * Butter Knife binding that routes a debounced click on its article view to the activity's
 * onClick. Repeat clicks that fall inside the debounce window never reach it.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.ArticleResourceActivity$$ViewInjector;

public class ArticleViewClickListenerThree extends DebouncingOnClickListener {
	final ArticleResourceActivity$$ViewInjector injector;
	final ArticleResourceActivity activity;

	public ArticleViewClickListenerThree(ArticleResourceActivity$$ViewInjector injector, ArticleResourceActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onClick(v);
	}
}
