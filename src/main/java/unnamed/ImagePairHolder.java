/*
 * Plain holder for a row container and its two ImageViews. All fields start null until a caller
 * assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public class ImagePairHolder
{
  public View container;
  
  public ImageView firstImage;
  
  public ImageView secondImage;
  
  private ImagePairHolder() {}
  
  public ImagePairHolder(ImagePairAccessor accessor) {
    this();
  }
}
