/*
 * Small text helpers: an empty check that treats null like "", and random strings drawn from
 * CHARS.
 */
package unnamed;

import java.util.Random;

/**
 * Text helpers of the API clients.
 */
public final class StringHelper {
    private static final String CHARS = "0123456789ABCDEF";
    private static final Random RANDOM = new Random();

    private StringHelper() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** length random hex digits. */
    public static String randomString(int length) {
        StringBuilder text = new StringBuilder();
        // Each character is drawn on its own from the 16 digits using the shared Random; a length
        // of 0 or less yields "".
        for (int i = 0; i < length; i++) {
            text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return text.toString();
    }
}
