/*
 * Connects one article view to the activity's onClick through Butter Knife's debouncing listener,
 * which drops clicks arriving too soon after an accepted one.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.ArticleResourceActivity$$ViewInjector;

public class ArticleViewClickListenerTwo extends DebouncingOnClickListener {
	final ArticleResourceActivity$$ViewInjector injector;
	final ArticleResourceActivity activity;

	public ArticleViewClickListenerTwo(ArticleResourceActivity$$ViewInjector injector, ArticleResourceActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onClick(v);
	}
}
