/*
 * Gives the relative paths of the photo endpoints from one shared instance, as one fixed string
 * for each endpoint.
 */
package unnamed;

import android.content.Context;

/**
 * Paths of the photo endpoints on the backend (see ApiHost for its address).
 */
public class ImageServiceProvider {
    private static final ImageServiceProvider INSTANCE = new ImageServiceProvider();

    public static ImageServiceProvider getInstance() {
        return INSTANCE;
    }

    public String photoCmdUrl(Context context) {
        return "/photo/cmd";
    }

    /**
     * Cover changes go through the same endpoint as the other photo commands, "/photo/cmd".
     */
    public String photoCoverUrl(Context context) {
        return "/photo/cmd";
    }

    public String photoDetailUrl(Context context) {
        return "/photo/get";
    }

    public String photoIdsUrl(Context context) {
        return "/photoids/set";
    }

    public String photoListUrl(Context context) {
        return "/photo/list";
    }

    public String uploadPhotoUrl(Context context) {
        return "/photo/add";
    }
}
