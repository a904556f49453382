/*
 * Moves the article's view pager to the position that the play view reports through its select
 * callback.
 */
package unnamed;

import com.garnevex.youji.views.PlayImageView$OnSelectListener;

class ArticlePlayImageSelectListener implements PlayImageView$OnSelectListener {
	final ArticleDataListener outer;

	ArticlePlayImageSelectListener(ArticleDataListener outer) {
		this.outer = outer;
	}

	@Override
	public void onSelect(int position) {
		outer.activity.viewPager.setCurrentItem(position);
	}
}
