/*
 * Hands out one shared instance whose methods each return a fixed path relative to the backend
 * host; no method reads its Context, and each returns the same path on every call.
 */
package unnamed;

import android.content.Context;

/**
 * Paths of the trend endpoints on the backend (see ApiHost for its address).
 */
public class TrendApiFactory {
    private static final TrendApiFactory INSTANCE = new TrendApiFactory();

    public static TrendApiFactory getInstance() {
        return INSTANCE;
    }

    public String publishUrl(Context context) {
        return "/trend/add";
    }

    public String trendCmdUrl(Context context) {
        return "/trend/cmd";
    }

    public String trendDetailUrl(Context context) {
        return "/trend/get";
    }

    public String trendLikeUrl(Context context) {
        return "/trendlike/add";
    }

    public String trendsListUrl(Context context) {
        return "/trend/list";
    }
}
