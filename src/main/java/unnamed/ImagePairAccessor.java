package unnamed;

/**
 * Only the parameter type of ImagePairHolder's one-argument constructor; callers pass null.
 */
public class ImagePairAccessor {
}
