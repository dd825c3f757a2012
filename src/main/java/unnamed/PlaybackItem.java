package unnamed;

/**
 * An item to play.
 */
public final class PlaybackItem {

    /**
     * How a live item is played. Times are in milliseconds and -9223372036854775807L when unset;
     * a speed of -Float.MAX_VALUE is unset.
     */
    public static final class PlaybackConfiguration {
        public final long targetLiveOffsetMs;
        public final long minTargetOffsetMs;
        public final long maxTargetOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public PlaybackConfiguration(long targetLiveOffsetMs, long minTargetOffsetMs, long maxTargetOffsetMs,
                                     float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetLiveOffsetMs = targetLiveOffsetMs;
            this.minTargetOffsetMs = minTargetOffsetMs;
            this.maxTargetOffsetMs = maxTargetOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }
}
