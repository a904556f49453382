/*
 * Wraps an array of PhotoItemHolder cells in a private field that is read and written only through
 * static helpers.
 */
package unnamed;

public class PhotoItemArrayHolder
{
  private PhotoItemHolder[] items;
  
  private PhotoItemArrayHolder() {}
  
  public PhotoItemArrayHolder(PhotoPreviewClickListener listener) {
    this();
  }
  
  public static PhotoItemHolder[] getItems(PhotoItemArrayHolder holder)
  {
    return holder.items;
  }
  
  /**
   * Stores the caller's array reference as is, so later changes to that array show through
   * getItems. The same reference is returned for chaining.
   */
  public static PhotoItemHolder[] setItems(PhotoItemArrayHolder holder, PhotoItemHolder[] items)
  {
    holder.items = items;
    return items;
  }
}
