/*
 * Plain holder for a group header's TextView. The field stays null until a caller assigns it.
 */
package unnamed;

import android.widget.TextView;

public class GroupTextHolder
{
  public TextView groupTextView;
  
  private GroupTextHolder() {}
  
  public GroupTextHolder(PhotoPreviewClickListener listener) {
    this();
  }
}
