/*
 * Opens the search activity from the World screen, using the fragment's host activity as the
 * context.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.SearchActivity;
import com.garnevex.youji.fragment.WorldFragment;

public class WorldSearchClickListener implements View.OnClickListener {
    final WorldFragment fragment;

    public WorldSearchClickListener(final WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    @Override
    public void onClick(final View view) {
        SearchActivity.start(this.fragment.getActivity());
    }
}
