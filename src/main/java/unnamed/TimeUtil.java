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

    /** How many whole units (ConstUtil.TimeUnit, in milliseconds) lie between two times. */
    public static long getTimeSpan(long time1, long time2, long unit) {
        return Math.abs(time1 - time2) / unit;
    }

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
