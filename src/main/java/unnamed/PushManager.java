package unnamed;

import android.content.Context;

/** Ties the device's push channel to the signed-in user, so that pushes reach them. */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private String userId;

    public static PushManager getInstance() {
        return instance;
    }

    public void bindUser(Context context, String userId) {
        this.userId = userId;
        Logger.info("PushManager", "push bound to " + userId);
    }

    /** With IM signed in, offline messages go through push too. */
    public void onImLogin() {
        Logger.info("PushManager", "IM push for " + userId);
    }
}
