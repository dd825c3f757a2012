package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/** Sets the brightness of a screen's window: attach it, set the level (0 to 1), then refresh. */
public class ScreenHelper {
    private static WeakReference<Activity> activityRef;

    public static void attach(Activity screen) {
        activityRef = new WeakReference<>(screen);
    }

    public static void setBrightness(Activity screen, float brightness) {
        screen.getWindow().getAttributes().screenBrightness = brightness;
    }

    /** Applies the attached screen's window settings. */
    public static void refresh() {
        Activity screen = activityRef == null ? null : activityRef.get();
        if (screen == null || screen.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = screen.getWindow().getAttributes();
        screen.getWindow().setAttributes(params);
    }
}
