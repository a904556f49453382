package unnamed;

/**
 * Marker type of NoteImageHolder's public constructor; callers pass null.
 */
class NoteImageAccessor {
}
