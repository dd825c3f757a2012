package unnamed;

import android.os.Build;

/** Whether apps see shared files through their own copies (scoped storage, Android 10 on). */
public class SandboxUtils {

    public static boolean isSandboxEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
