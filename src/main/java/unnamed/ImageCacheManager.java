package unnamed;

import android.graphics.drawable.Drawable;

import com.valvivia.mochat.app.MiChatApplication;

import java.io.File;

/** The pictures kept on this device, by their address: one file each in the app's cache. */
public class ImageCacheManager {
    private static final ImageCacheManager instance = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return instance;
    }

    /** The file that keeps the picture at url, or null when there is none. */
    public File getCachedFile(String url) {
        File file = new File(MiChatApplication.getInstance().getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
        return file.exists() ? file : null;
    }

    public Drawable loadDrawable(String path) {
        return Drawable.createFromPath(path);
    }
}
