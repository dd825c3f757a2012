package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvivia.mochat.app.MiChatApplication;

/** Loads images through Glide. */
public class ImageLoader {

    /** Fetches the image into Glide's cache, so that a later display is immediate. */
    public static void preload(String url) {
        Glide.with(MiChatApplication.getInstance()).load(url).preload();
    }

    public static void display(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
