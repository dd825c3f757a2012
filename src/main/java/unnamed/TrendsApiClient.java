package unnamed;

import android.content.Context;

/**
 * Paths of the live trend endpoints on the backend (see ApiHost for its address).
 */
public class TrendsApiClient {
    private static final TrendsApiClient INSTANCE = new TrendsApiClient();

    public static TrendsApiClient getInstance() {
        return INSTANCE;
    }

    public String getTrendsModelUrl(Context context) {
        return "/trendsmodel/get";
    }
}
