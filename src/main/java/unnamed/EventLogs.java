/*
 * Offers static hooks for analytics events, each taking an AnalyticsContext first and the event's
 * details after it. Every body is empty, so a call records nothing, returns nothing and changes
 * nothing. The class is final and keeps no state, so callers can invoke any hook at any time
 * without setup or ordering.
 */
package unnamed;

/**
 * Empty event callbacks.
 */
public final class EventLogs {

  public static void logLoadCompleted(
    AnalyticsContext eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {}

  public static void logTrackChange(AnalyticsContext eventTime, TrackInfo format) {}

  @Deprecated
  public static void logLoadStarted(
    AnalyticsContext eventTime, LoadEventInfo loadEventInfo) {}

  public static void logDropped(AnalyticsContext eventTime, long elapsedMs, int dropped) {}

  public static void logDisabled(AnalyticsContext eventTime, DecoderCounters decoderCounters) {}

  public static void logEnabled(AnalyticsContext eventTime, DecoderCounters decoderCounters) {}

  public static void logMessage(AnalyticsContext eventTime, String message) {}

  public static void logTiming(
    AnalyticsContext eventTime, String eventName, long elapsedMs, long eventContent) {}

  public static void logObject(AnalyticsContext eventTime, Object objectName,
    long objectOfInterest) {}

  public static void logError(AnalyticsContext eventTime, Exception cause) {}

  public static void logPlaybackState(
    AnalyticsContext eventTime, int playbackState, long positionMs) {}

}
