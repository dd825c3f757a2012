/*
 * Static log helpers that forward to android.util.Log. The many names are aliases that differ only
 * by level and by whether a tag is passed: d, debug, log and print are debug; verbose is verbose;
 * info is info; warn is warn; e and error are error.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: each call writes one line to the Android log, under the given tag or "mochat".
 */
public class Logger {
    /**
     * The tag used by every overload that takes no tag argument.
     */
    private static final String TAG = "mochat";

    /**
     * The constructor is protected so that LogUtils can extend this class. Instances serve no
     * purpose because every method is static.
     */
    protected Logger() {
    }

    public static void d(String tag, Object msg) {
        // String.valueOf logs a null message as the text "null" and calls toString on any other
        // object, so any value can be passed.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debugWithTag(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void printLog(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void verbose(String tag, Object msg) {
        // Verbose logging has only a tagged form.
        Log.v(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoWithTag(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        // warn(Object) uses the default tag, so the warnings from LoadingHelper and LocationHelper
        // appear under it.
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
