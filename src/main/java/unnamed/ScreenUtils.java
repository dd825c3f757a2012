/*
 * Adds size helpers on top of DensityUtil: unit conversions that pass through to inherited
 * converters, and the display metrics of a context's resources.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.valvivia.mochat.app.MiChatApplication;

/** DensityUtil with the screen's size, under the name some screens use. */
public class ScreenUtils extends DensityUtil {

    public static int dp2px(Context context, double dp) {
        return dp2px(context, (float) dp);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        // Reads the application's resources, so no screen is needed; the width is in pixels as
        // those resources report it.
        return getDisplayMetrics(MiChatApplication.getInstance()).widthPixels;
    }
}
