/*
 * Click binding for a view in the article activity. The debouncing base class filters rapid repeat
 * clicks, and each accepted click goes straight to the activity's onClick with the clicked view.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.garnevex.youji.ArticleResourceActivity;
import com.garnevex.youji.ArticleResourceActivity$$ViewInjector;

public class ArticleViewClickListenerOne extends DebouncingOnClickListener {
	final ArticleResourceActivity$$ViewInjector injector;
	final ArticleResourceActivity activity;

	public ArticleViewClickListenerOne(ArticleResourceActivity$$ViewInjector injector, ArticleResourceActivity activity) {
		this.injector = injector;
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		activity.onClick(v);
	}
}
