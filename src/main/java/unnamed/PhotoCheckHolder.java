/*
 * Plain holder for a photo cell's image and its selection marker. The photo select listeners hand
 * it to SelectPhotoAdapter.onSelected.
 */
package unnamed;

import android.widget.ImageView;

public class PhotoCheckHolder
{
  public ImageView photoView;
  public ImageView selectedView;
  
  private PhotoCheckHolder() {}
  
  public PhotoCheckHolder(PhotoSelectClickListener listener) {
    this();
  }
}
