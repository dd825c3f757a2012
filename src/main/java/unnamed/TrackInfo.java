package unnamed;

/**
 * The format of a track.
 */
public final class TrackInfo {
}
