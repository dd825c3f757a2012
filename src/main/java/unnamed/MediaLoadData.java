package unnamed;

/**
 * The media data that a load was for.
 */
public final class MediaLoadData {
}
