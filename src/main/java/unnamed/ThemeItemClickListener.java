/*
 * Clicking a theme row makes that row the checked one and saves the theme's s_id on the adapter
 * for the activity to read later.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.ChangeThemeActivity;
import com.garnevex.youji.adapter.ThemeAdapter;
import com.garnevex.youji.local.bean.AlbumType;

public class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeThemeActivity activity;
    final ThemeAdapter themeAdapter;

    public ThemeItemClickListener(ChangeThemeActivity changeThemeActivity, ThemeAdapter themeAdapter) {
        this.activity = changeThemeActivity;
        this.themeAdapter = themeAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        themeAdapter.mCheckIndex = position;
        // The adapter redraws first so the check mark moves at once, and then the item is read by
        // the same position.
        themeAdapter.notifyDataSetChanged();
        AlbumType item = (AlbumType) themeAdapter.getItem(position);
        themeAdapter.mAlbumTypeSid = item.s_id;
    }
}
