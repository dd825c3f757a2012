package unnamed;

/**
 * A group of tracks of one kind that a selection picks from, by index.
 */
public class TrackGroup {
}
