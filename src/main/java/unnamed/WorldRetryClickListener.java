/*
 * Retry handler for the World screen. It reloads article blocks from offset 0, the same first-page
 * path as pull-to-refresh but with false as the last argument.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.fragment.WorldFragment;

public class WorldRetryClickListener implements View.OnClickListener {
    final WorldFragment fragment;

    public WorldRetryClickListener(final WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    @Override
    public void onClick(final View view) {
        WorldFragment.loadArticleBlocksFor(this.fragment, 0, false);
    }
}
