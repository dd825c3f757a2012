package unnamed;

import android.content.Context;

/**
 * Paths of the record endpoints on the backend (see ApiHost for its address).
 */
public class RecordApiFactory {
    private static final RecordApiFactory INSTANCE = new RecordApiFactory();

    public static RecordApiFactory getInstance() {
        return INSTANCE;
    }

    public String recordListUrl(Context context) {
        return "/call/list";
    }
}
