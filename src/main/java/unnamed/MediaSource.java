package unnamed;

/**
 * A source of media periods.
 */
public interface MediaSource {

    /** Names a period of the media. */
    final class MediaPeriodId {
    }
}
