/*
 * Forwards a cell click, with the position stored at construction, to the adapter's
 * mIOnListItemClick.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.WorldAdapter;

public  class WorldCellClickListener implements View.OnClickListener {
    final WorldAdapter adapter;
    final int position;

    public WorldCellClickListener(WorldAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When no handler is set, the click is silently dropped instead of throwing.
        if (adapter.mIOnListItemClick != null) {
            adapter.mIOnListItemClick.onViewClick(v, position);
        }
    }
}
