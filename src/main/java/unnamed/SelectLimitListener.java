/*
 * Shows a short warning toast when the photo selection count goes above 30. For example, 31 shows
 * it and 30 does not. The count itself is not changed here.
 */
package unnamed;

import android.widget.Toast;

import com.garnevex.youji.SelectPhotoActivityNormal;
import com.garnevex.youji.SelectPhotoActivityNormal$OnSelectListener;

public class SelectLimitListener implements SelectPhotoActivityNormal$OnSelectListener {

    final SelectPhotoActivityNormal activity;

    public SelectLimitListener(SelectPhotoActivityNormal activity) {
        this.activity = activity;
    }

    @Override
	public void onSelect(int selectedCount) {
        if (selectedCount > 30) {
    		Toast.makeText(this.activity, 2131165345, Toast.LENGTH_SHORT).show();
        }
    }

}
