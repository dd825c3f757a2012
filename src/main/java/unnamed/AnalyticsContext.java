package unnamed;

/**
 * The playback state at the time of an event: when it happened and in which item.
 */
public class AnalyticsContext {
}
