package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the SVGA player's drawable, which renders an animation (a renderer is not
 * rebuilt): it holds the animation and its dynamic content and draws nothing.
 */
public class VideoDrawable extends Drawable {
    public final VideoEntity videoItem;
    public final DynamicItem dynamicItem;

    public VideoDrawable(VideoEntity videoItem, DynamicItem dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
