package unnamed;

/**
 * Time and range helpers of the player.
 */
public final class PlayerUtil {
    private PlayerUtil() {
    }

    /** Milliseconds to microseconds; the unset time -9223372036854775807L stays unset. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
