package unnamed;

/**
 * Sets the playback speed of a live stream so that it stays at a target offset from the live edge.
 */
public interface PlaybackSpeedController {

    void setConfiguration(PlaybackItem.PlaybackConfiguration playbackConfiguration);

    void setMediaTimeOffsetUs(long mediaTimeOffsetUs);

    /** Returns the speed to play at for the current live offset and buffered duration. */
    float getAdjustedPlaybackSpeed(long liveOffsetUs, long bufferedDurationUs);

    long getAdjustedLiveOffsetUs();

    /** Moves the target offset further from the live edge, for example after a rebuffer. */
    void advanceLiveOffset();
}
