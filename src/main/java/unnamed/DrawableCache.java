package unnamed;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** Drawables made from image files, kept by path for reuse. */
public class DrawableCache {
    private static final DrawableCache instance = new DrawableCache();
    private final LruCache<String, Drawable> drawables = new LruCache<>(20);

    public static DrawableCache getInstance() {
        return instance;
    }

    /** The drawable of the file at path, or null when it is no image. */
    public Drawable loadDrawable(String path) {
        Drawable drawable = drawables.get(path);
        if (drawable == null && (drawable = Drawable.createFromPath(path)) != null) {
            drawables.put(path, drawable);
        }
        return drawable;
    }
}
