package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;

import com.bumptech.glide.Glide;

/** Frees the image memory cache while a long list scrolls. */
public class CacheUtil {

    public static void clearCache(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void trimMemory(Context context) {
        Glide.get(context).trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
    }
}
