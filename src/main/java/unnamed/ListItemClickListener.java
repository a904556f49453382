package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garnevex.youji.fragment.BaseListFragment;

/**
 * Forwards item clicks with positions adjusted for headers; for example, with one header, tapping
 * row 3 reports 2.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListFragment fragment;

    public ListItemClickListener(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Exceptions from the fragment's handler are only printed, so a failing click does nothing
        // visible.
        try {
            // Position is shifted so that list headers are not counted
            this.fragment.onItemClick(adapterView, view, i - this.fragment.listview.getRefreshableView().getHeaderViewsCount(), j);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
