/*
 * Handles a tap on a theme type in the grid. It moves the adapter's check mark to the tapped item
 * and copies that item's s_id to both the adapter and the activity. It restores the type only when
 * the user has not typed a name, which is the flag kept by ThemeNameTextWatcher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.SelectThemeActivity;
import com.garnevex.youji.local.bean.AlbumType;

public class AlbumTypeItemClickListener implements AdapterView.OnItemClickListener {

    final SelectThemeActivity activity;

    public AlbumTypeItemClickListener(SelectThemeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectThemeActivity.getThemeAdapter(this.activity).mCheckIndex = position;
        // The grid is redrawn right after the check index changes, so the mark moves at once.
        SelectThemeActivity.getThemeAdapter(this.activity).notifyDataSetChanged();
        SelectThemeActivity.getThemeAdapter(this.activity).mAlbumTypeSid = ((AlbumType) SelectThemeActivity.getThemeAdapter(this.activity).getItem(position)).s_id;
        SelectThemeActivity.setTypeSid(this.activity, SelectThemeActivity.getThemeAdapter(this.activity).mAlbumTypeSid);
        if (!SelectThemeActivity.isInputed(this.activity)) {
            SelectThemeActivity.callRestoreType(this.activity);
        }

    }
    

}
