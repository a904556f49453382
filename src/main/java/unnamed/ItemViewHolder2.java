/*
 * Holds a row's root view, title and icon in private fields that are reached only through static
 * get/set pairs. Each setter stores the given reference and returns it unchanged, so a caller can
 * assign the field and keep using the value in one expression. Getters return null until the
 * matching setter has run.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder2 {

  private View itemView;
  
  private TextView titleView;
  
  private ImageView iconView;
  
  private ItemViewHolder2() {
    
  }
  
  public ItemViewHolder2(IconTitleAccessor accessor) {
    this();
  }
  
  public static View getItemView(ItemViewHolder2 holder)
  {
    return holder.itemView;
  }
  
  public static View setItemView(ItemViewHolder2 holder, View view)
  {
    holder.itemView = view;
    return view;
  }
  
  public static ImageView setIconView(ItemViewHolder2 holder, ImageView view)
  {
    holder.iconView = view;
    return view;
  }
  
  public static TextView setTitleView(ItemViewHolder2 holder, TextView view)
  {
    holder.titleView = view;
    return view;
  }
  
  public static ImageView getIconView(ItemViewHolder2 holder)
  {
    return holder.iconView;
  }
  
  public static TextView getTitleView(ItemViewHolder2 holder)
  {
    return holder.titleView;
  }
}
