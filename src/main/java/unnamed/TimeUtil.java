package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static Date getNowDate() {
        return new Date();
    }

    /** The date as yyyy-MM-dd. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Now, in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    /** Whether a yyyy-MM-dd date is today. */
    public static boolean isToday(String date) {
        return formatDate(new Date()).equals(date);
    }

    /** Seconds as m:ss, for example 75 gives "1:15". */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** How many whole units (ConstUtil.TimeUnit, in milliseconds) lie between two times. */
    public static long getTimeSpan(long time1, long time2, long unit) {
        return Math.abs(time1 - time2) / unit;
    }

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
