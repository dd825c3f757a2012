package unnamed;

import android.content.Context;

/**
 * Paths of the verification endpoints on the backend (see ApiHost for its address).
 */
public class VerifyApiFactory {
    private static final VerifyApiFactory INSTANCE = new VerifyApiFactory();

    public static VerifyApiFactory getInstance() {
        return INSTANCE;
    }

    public String resultUrl(Context context) {
        return "/verify/get";
    }

    public String uploadUrl(Context context) {
        return "/verify/add";
    }
}
