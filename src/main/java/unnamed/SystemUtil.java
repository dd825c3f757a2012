package unnamed;

import android.os.Build;

/** What the system allows: from Android 10 an app in the background may not open screens. */
public class SystemUtil {

    public static boolean needForegroundCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
