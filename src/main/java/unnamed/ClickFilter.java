package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a click that comes too soon after the last accepted one with the same key, so that a burst
 * of taps acts once. The key is a view id (or any number a caller picks); the window is 500 ms
 * unless given. isFastTouch and isTooFrequent share one key of their own each.
 */
public class ClickFilter {
    private static final long DEFAULT_INTERVAL = 500;
    private static final Map<Integer, Long> lastClicks = new HashMap<>();

    public static boolean isFastClick(int key) {
        return isFastClick(key, DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(int key, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public static boolean isFastTouch(long interval) {
        return isFastClick(-1, interval);
    }

    public static boolean isTooFrequent(long interval) {
        return isFastClick(-2, interval);
    }
}
