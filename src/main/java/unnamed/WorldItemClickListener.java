/*
 * Forwards a row click, with its stored position, to the adapter's mIOnListItemClick.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.WorldAdapter;

public class WorldItemClickListener implements View.OnClickListener {
    final WorldAdapter adapter;
    final int position;

    public WorldItemClickListener(WorldAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null handler means no listener was installed, and the click is ignored.
        if (adapter.mIOnListItemClick != null) {
            adapter.mIOnListItemClick.onViewClick(v, position);
        }
    }
}
