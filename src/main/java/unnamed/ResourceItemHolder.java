/*
 * Holds a resource grid cell's views. The image and overlay are looked up once in the constructor
 * from the given row view by numeric resource id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garnevex.youji.adapter.ResourceAdapter;

public class ResourceItemHolder {
    final ResourceAdapter adapter;
    public ImageView imageView;
    public View itemView;
    public View overlayView;

    public ResourceItemHolder(ResourceAdapter resourceAdapter, View view) {
        this.adapter = resourceAdapter;
        this.itemView = view;
        // The cast throws if the view with this id is not an ImageView. A missing id leaves the
        // field null.
        this.imageView = (ImageView) view.findViewById(2131558678);
        this.overlayView = view.findViewById(2131558679);
    }
}
