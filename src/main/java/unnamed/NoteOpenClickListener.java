/*
 * Forwards a click that opens a note to the adapter's mIOnListItemClick, with the row position
 * stored when the listener was created.
 */
package unnamed;

import android.view.View;

import com.garnevex.youji.adapter.TravelNoteAdapter;

public class NoteOpenClickListener implements View.OnClickListener {
    final TravelNoteAdapter adapter;
    final int position;

    public NoteOpenClickListener(TravelNoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The view's id tells the receiving handler which branch to run.
        adapter.mIOnListItemClick.onViewClick(v, position);
    }
}
