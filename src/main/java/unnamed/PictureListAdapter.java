package unnamed;

/**
 * Only the parameter type of PictureItemHolder's one-argument constructor; callers pass null.
 */
public class PictureListAdapter {
}
