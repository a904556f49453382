/*
 * Toggles selection of a whole photo group from its header's select-all control. Deselecting
 * always goes through. Selecting is refused with a toast if the new total would pass a fixed cap
 * of 30 or the adapter's mSelectMax. The group flag in mSelectMapGroup, the adapter's selectGroup
 * call and the header icon are updated together, so the three stay in step.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.garnevex.youji.R;
import com.garnevex.youji.adapter.SelectPhotosElvAdapter;

import java.util.List;

/**
 * 点击全选按钮
 */

public class GroupSelectClickListener implements View.OnClickListener {
    final SelectPhotosElvAdapter adapter;
    final int position;
    final List photos;
    final GroupTextHolder holder;

    public GroupSelectClickListener(SelectPhotosElvAdapter adapter, int position, List photos, GroupTextHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.photos = photos;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // An already selected group is cleared with no limit checks, and the icon switches to
        // unselected.
        if (adapter.mSelectMapGroup.get(position)) {
            adapter.mSelectMapGroup.put(position, false);
            adapter.selectGroup(photos, false, position);
            holder.groupTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unselected, 0, 0, 0);
        } else if (adapter.selectCount + adapter.getWantSelectCount(photos) > 30) {
            Toast.makeText(adapter.mContext, R.string.photo_limit, Toast.LENGTH_SHORT).show();
        } else if (adapter.mSelectMax > 0 && adapter.selectCount + adapter.getWantSelectCount(photos) > adapter.mSelectMax) {
            Toast.makeText(adapter.mContext, String.format(adapter.mContext.getString(R.string.select_warn), adapter.mSelectMax), Toast.LENGTH_SHORT).show();
        } else {
            adapter.mSelectMapGroup.put(position, true);
            adapter.selectGroup(photos, true, position);
            holder.groupTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_selected, 0, 0, 0);
        }
    }
}
