/*
 * Plain holder for a note cell's checkbox, DynamicHeightImageView and title. The public fields
 * start null and are filled in by the caller.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.garnevex.widget.DynamicHeightImageView;

public class NoteImageHolder
{
  public CheckBox checkBox;
  public DynamicHeightImageView photoView;
  public TextView titleView;
  
  private NoteImageHolder() {
  }
  
  public NoteImageHolder(NoteImageAccessor accessor) {
    this();
  }
}
