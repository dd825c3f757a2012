package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvivia.mochat.app.MiChatApplication;

/** Loads pictures from the network through Glide. */
public class BitmapUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** An animated picture (webp, gif), played in the view. */
    public static void loadAnimated(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void preload(String url) {
        ImageLoader.preload(url);
    }

    /** The picture itself, fetched on the calling thread (not the main one); null when it fails. */
    public static Bitmap decodeBitmap(String url) {
        try {
            return Glide.with(MiChatApplication.getInstance()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Logger.warn(e.toString());
            return null;
        }
    }
}
