/*
 * Footer load-more callback for the World list. It requests the next page at the fragment's
 * current page counter, and only after a first page has created the article-block list.
 */
package unnamed;

import com.garnevex.widget.ListFootLoadHelper;
import com.garnevex.youji.fragment.WorldFragment;

public class WorldLoadMoreListener implements ListFootLoadHelper.OnFootLoading {
    final WorldFragment fragment;

    public WorldLoadMoreListener(final WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    @Override
    public void onLoad() {
        if (WorldFragment.getArticleBlocks(this.fragment) != null) {
            WorldFragment.loadArticleBlocksFor(this.fragment, WorldFragment.getPage(this.fragment), false);
        }
    }
}
