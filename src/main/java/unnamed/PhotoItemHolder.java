/*
 * Holder for one photo cell's badge, check mark, thumbnail and overlay views. The root view is
 * kept private behind static getRootView and setRootView; the setter returns what it stores.
 * PhotoPositionClickListener passes this holder to SelectPhotosElvAdapter.onSelected.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public class PhotoItemHolder
{
  public ImageView badgeView;
  
  public ImageView checkView;
  private View rootView;
  public ImageView thumbView;
  public View overlayView;
  
  private PhotoItemHolder() {}
  
  public PhotoItemHolder(PhotoPreviewClickListener listener) {
    this();
  }
  
  public static View getRootView(PhotoItemHolder holder)
  {
    return holder.rootView;
  }
  
  public static View setRootView(PhotoItemHolder holder, View view)
  {
    holder.rootView = view;
    return view;
  }
}
