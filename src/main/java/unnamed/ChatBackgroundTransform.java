/*
 * A Glide transformation that shrinks the image by the sampling factor, box-blurs it along rows
 * and then along columns, and returns the small blurred bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Blurs a chat background: scaled down by sampling, then box-blurred with radius (px). */
public class ChatBackgroundTransform extends BitmapTransformation {
    private final int radius, sampling;

    public ChatBackgroundTransform(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Integer division with a floor of 1 pixel: a 1080x1920 source with sampling 4 becomes
        // 270x480.
        int width = Math.max(1, source.getWidth() / sampling), height = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // The first pass walks each row (neighbours 1 apart, rows width apart); the second walks
        // each column (neighbours width apart, columns 1 apart).
        blur(pixels, width, height, 1, width);
        blur(pixels, height, width, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with radius neighbours along lines of length (step apart; lines lineStep apart). */
    private void blur(int[] pixels, int length, int lines, int step, int lineStep) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            // The line is copied first, so each average reads unblurred values rather than ones
            // already written in this pass.
            for (int i = 0; i < length; i++) line[i] = pixels[base + i * step];
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges, so n varies: with radius 2, index 0 averages 3
                // pixels and a middle pixel averages 5.
                for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++, n++) {
                    // An unsigned shift keeps alpha within 0..255 even when its top bit is set.
                    a += line[j] >>> 24;
                    r += (line[j] >> 16) & 0xFF;
                    g += (line[j] >> 8) & 0xFF;
                    b += line[j] & 0xFF;
                }
                // Integer averages round down, and each channel stays within 0..255.
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // The cache key holds both radius and sampling, so each pair of values is cached
        // separately.
        digest.update(("ChatBackgroundTransform" + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
