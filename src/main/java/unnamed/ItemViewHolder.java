/*
 * Caches one settings row's icon, divider line and title views for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {

    ImageView icon;
    View line;
    TextView title;

    ItemViewHolder() {
    }

}
