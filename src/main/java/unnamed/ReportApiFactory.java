package unnamed;

import android.content.Context;

/**
 * Paths of the report endpoints on the backend (see ApiHost for its address).
 */
public class ReportApiFactory {
    private static final ReportApiFactory INSTANCE = new ReportApiFactory();

    public static ReportApiFactory getInstance() {
        return INSTANCE;
    }

    public String infoUrl(Context context) {
        return "/report/add";
    }
}
