package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The number in the text, or 0 when it holds none. */
    public static int toInt(String text) {
        return defaultIfEmpty(text, 0);
    }

    public static int defaultIfEmpty(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The text without leading and trailing blanks and line breaks. */
    public static String filterText(String text) {
        return text == null ? "" : text.trim();
    }

    /** The text URL-encoded as UTF-8, for sending as a parameter. */
    public static String encodeText(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Milliseconds as h:mm:ss. */
    public static String formatLongDuration(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Milliseconds as mm:ss. */
    public static String formatShortDuration(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
