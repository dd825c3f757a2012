package unnamed;

import android.content.Context;

/**
 * Paths of the media upload endpoints on the backend (see ApiHost for its address).
 */
public class UploadServiceProvider {
    private static final UploadServiceProvider INSTANCE = new UploadServiceProvider();

    public static UploadServiceProvider getInstance() {
        return INSTANCE;
    }

    public String uploadUrl(Context context) {
        return "/media/add";
    }
}
