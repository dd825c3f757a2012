package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valvivia.mochat.app.MiChatApplication;

/** Loads images through Glide. */
public class ImageLoader {

    /** Fetches the image into Glide's cache, so that a later display is immediate. */
    /** Shows url in view, placeholder while it loads and when it fails; radius (px) rounds it. type tells the kind of picture. */
    public static void loadImage(Context context, String url, int type, int placeholder, ImageView view, int radius) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(placeholder).error(placeholder);
        (radius > 0 ? request.transform(new RoundedCorners(radius)) : request).into(view);
    }

    /** Shows url in view, the fallback image while it loads and when it fails. */
    public static void loadImageWithFallback(Context context, String url, int fallback, ImageView view) {
        loadImage(context, url, 0, fallback, view, 0);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * The file of url in Glide's disk cache, or null when it is not there or can't be read from
     * this thread (the main thread may not wait for it). type tells the kind of picture.
     */
    public static File getCachedFile(String url, int type) {
        try {
            return Glide.with(MiChatApplication.getInstance()).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void preload(String url) {
        Glide.with(MiChatApplication.getInstance()).load(url).preload();
    }

    public static void display(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
