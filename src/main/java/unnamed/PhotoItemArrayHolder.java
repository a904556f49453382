package unnamed;

public class PhotoItemArrayHolder
{
  private PhotoItemHolder[] items;
  
  private PhotoItemArrayHolder() {}
  
  public PhotoItemArrayHolder(PhotoPreviewClickListener paramPhotoPreviewClickListener) {
    this();
  }
  
  /**
   * Returns the stored array itself, not a copy. It is null until setItems is called.
   */
  public static PhotoItemHolder[] getItems(PhotoItemArrayHolder paramPhotoItemArrayHolder)
  {
    return paramPhotoItemArrayHolder.items;
  }
  
  public static PhotoItemHolder[] setItems(PhotoItemArrayHolder paramPhotoItemArrayHolder, PhotoItemHolder[] paramArrayOfPhotoItemHolder)
  {
    paramPhotoItemArrayHolder.items = paramArrayOfPhotoItemHolder;
    return paramArrayOfPhotoItemHolder;
  }
}
