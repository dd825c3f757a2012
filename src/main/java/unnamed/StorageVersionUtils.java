package unnamed;

import android.os.Build;

/** Whether the system keeps apps to their own storage (Android 10 on), so picked files are read from the app's copy. */
public class StorageVersionUtils {

    public static boolean usesScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
