/*
 * Returns fixed upload paths from one shared instance, ignoring the context, and ApiRequest.url()
 * prefixes each with the backend address. A request to these paths that has files added goes as
 * multipart and reports upload progress to the callback.
 */
package unnamed;

import android.content.Context;

/**
 * Paths of the upload endpoints on the backend (see ApiHost for its address).
 */
public class ApiServiceProvider {
    private static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public static ApiServiceProvider getInstance() {
        return INSTANCE;
    }

    public String activeUploadUrl(Context context) {
        return "/active/add";
    }

    /**
     * Same "/auth/add" path as ApiClient.getSubmitAuthUrl.
     */
    public String authUploadUrl(Context context) {
        return "/auth/add";
    }

    public String mediaUploadUrl(Context context) {
        return "/media/add";
    }

    public String sceneUploadUrl(Context context) {
        return "/scenefile/add";
    }

    public String talentUploadUrl(Context context) {
        return "/talent/add";
    }

    public String uploadFileUrl(Context context) {
        return "/file/add";
    }

    public String voiceUploadUrl(Context context) {
        return "/voice/add";
    }
}
