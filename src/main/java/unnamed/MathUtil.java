/*
 * Gives the largest of three longs by nesting two Math.max calls.
 */
package unnamed;

/**
 * Number helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    public static long max(long a, long b, long c) {
        return Math.max(a, Math.max(b, c));
    }
}
