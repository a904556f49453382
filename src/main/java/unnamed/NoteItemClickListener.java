/*
 * Forwards a click on a note row to the adapter's mIOnListItemClick. The row is given by the
 * position captured when the listener was built.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.TravelNoteAdapter;

public class NoteItemClickListener implements View.OnClickListener {
    final TravelNoteAdapter adapter;
    final int position;

    public NoteItemClickListener(TravelNoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed along so the handler can branch on its id.
        adapter.mIOnListItemClick.onViewClick(v, position);
    }
}
