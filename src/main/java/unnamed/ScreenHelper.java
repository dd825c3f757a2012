package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Sets the brightness of a screen's window: attach it, set the level (0 to 1), then refresh. */
public class ScreenHelper {
    private static Activity activity;

    public static void attach(Activity screen) {
        activity = screen;
    }

    public static void setBrightness(Activity screen, float brightness) {
        screen.getWindow().getAttributes().screenBrightness = brightness;
    }

    /** Applies the attached screen's window settings. */
    public static void refresh() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(params);
    }
}
