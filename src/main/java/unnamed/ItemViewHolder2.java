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
  
  /**
   * Every view field starts null. Callers must assign them through the static setters before the
   * getters return anything useful.
   */
  public ItemViewHolder2(IconTitleAccessor paramIconTitleAccessor) {
    this();
  }
  
  /**
   * The fields are private and reached only through these static accessors, each taking the holder
   * as its first argument.
   */
  public static View getItemView(ItemViewHolder2 paramItemViewHolder2)
  {
    return paramItemViewHolder2.itemView;
  }
  
  /**
   * Returns the same view it stored, so the call can be used inline as an expression.
   */
  public static View setItemView(ItemViewHolder2 paramItemViewHolder2, View paramView)
  {
    paramItemViewHolder2.itemView = paramView;
    return paramView;
  }
  
  public static ImageView setIconView(ItemViewHolder2 paramItemViewHolder2, ImageView paramImageView)
  {
    paramItemViewHolder2.iconView = paramImageView;
    return paramImageView;
  }
  
  public static TextView setTitleView(ItemViewHolder2 paramItemViewHolder2, TextView paramTextView)
  {
    paramItemViewHolder2.titleView = paramTextView;
    return paramTextView;
  }
  
  public static ImageView getIconView(ItemViewHolder2 paramItemViewHolder2)
  {
    return paramItemViewHolder2.iconView;
  }
  
  public static TextView getTitleView(ItemViewHolder2 paramItemViewHolder2)
  {
    return paramItemViewHolder2.titleView;
  }
}
