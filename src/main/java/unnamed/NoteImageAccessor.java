package unnamed;

/**
 * Only the parameter type of NoteImageHolder's one-argument constructor; callers pass null.
 */
public class NoteImageAccessor {
}
