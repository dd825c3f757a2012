/*
 * Wraps a bitmap in a drawable that uses the application's resources, so that it can serve as a
 * view background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valvivia.mochat.app.MiChatApplication;

/** Turns pictures into drawables for view backgrounds. */
public class DrawableUtils {
    public static Drawable toBackgroundDrawable(Bitmap bitmap) {
        return new BitmapDrawable(MiChatApplication.getInstance().getResources(), bitmap);
    }
}
