/*
 * Hands out fixed relative endpoint paths for calls from one shared instance. The Context argument
 * is never read, so each method always returns its own constant. callInviteUrl and endCallUrl
 * return the same path.
 */
package unnamed;

import android.content.Context;

/**
 * Paths of the call endpoints on the backend (see ApiHost for its address).
 */
public class CallServiceProvider {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final CallServiceProvider INSTANCE = new CallServiceProvider();

    public static CallServiceProvider getInstance() {
        return INSTANCE;
    }

    public String callConfigUrl(Context context) {
        return "/callconfig/get";
    }

    public String callFileUploadUrl(Context context) {
        return "/callfile/add";
    }

    public String callInviteUrl(Context context) {
        return "/call/set";
    }

    public String callRequestUrl(Context context) {
        return "/call/add";
    }

    public String callTypeUrl(Context context) {
        return "/calltype/get";
    }

    public String endCallUrl(Context context) {
        return "/call/set";
    }

    public String heartUrl(Context context) {
        return "/heart/add";
    }
}
