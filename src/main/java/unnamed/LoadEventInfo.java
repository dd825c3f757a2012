package unnamed;

/**
 * Details of a media load: what was loaded and how long it took.
 */
public final class LoadEventInfo {
}
