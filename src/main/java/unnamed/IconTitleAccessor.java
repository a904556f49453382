package unnamed;

/**
 * Only the parameter type of ItemViewHolder2's one-argument constructor; callers pass null.
 */
public class IconTitleAccessor {
}
