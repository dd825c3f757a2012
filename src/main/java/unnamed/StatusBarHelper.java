package unnamed;

import android.app.Activity;
import android.view.View;

/** Switches the status bar between dark icons (for a light bar) and light icons. */
public class StatusBarHelper {

    public static void setStatusBarLight(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Dark mode means dark icons on the bar. */
    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarLight(activity, dark);
    }
}
