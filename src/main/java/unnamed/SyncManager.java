package unnamed;

/** Brings the app's local state up to date once the user is signed in to IM. */
public class SyncManager {
    private static final SyncManager instance = new SyncManager();
    private long lastImLogin;

    public static SyncManager getInstance() {
        return instance;
    }

    public void onImLogin() {
        lastImLogin = System.currentTimeMillis();
        Logger.info("SyncManager", "IM signed in at " + lastImLogin);
    }
}
