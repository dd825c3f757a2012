/*
 * A Glide transformation that multiplies each pixel's red, green and blue by 1 + brightness,
 * leaves alpha alone and draws the result into a new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Brightens (brightness above 0) or darkens (below 0, down to -1) a chat background. */
public class ChatBackgroundFilter extends BitmapTransformation {
    private final float brightness;

    public ChatBackgroundFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The result keeps the source's size, whatever output size was requested.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // For example, brightness -0.3 gives a scale of 0.7, so a channel of 200 becomes 140; 0.5
        // gives 1.5, and 200 is clamped at 255.
        float scale = 1 + brightness;
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, 1, 0})));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // Brightness is part of the cache key, so each level is cached separately.
        digest.update(("ChatBackgroundFilter" + brightness).getBytes(StandardCharsets.UTF_8));
    }
}
