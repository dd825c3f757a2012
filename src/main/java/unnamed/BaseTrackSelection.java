package unnamed;

import android.os.SystemClock;

/**
 * A track selection over some tracks of a group, where a track can be blacklisted for a while.
 */
public abstract class BaseTrackSelection implements TrackSelection {
    public final TrackGroup group;
    /** The group's track index for each of the selection's tracks. */
    public final int[] tracks;
    public final int type;
    protected final int length;
    private final long[] blacklistUntilTimes;

    public BaseTrackSelection(TrackGroup group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
        this.length = tracks.length;
        this.blacklistUntilTimes = new long[length];
    }

    /** Keeps the track at index out of the selection for the given time. */
    public void blacklist(int index, long blacklistDurationMs) {
        blacklistUntilTimes[index] = SystemClock.elapsedRealtime() + blacklistDurationMs;
    }

    protected boolean isBlacklisted(int index, long nowMs) {
        return blacklistUntilTimes[index] > nowMs;
    }
}
