package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valvivia.mochat.app.MiChatApplication;

/** Loads images through Glide. */
public class ImageLoader {

    /** Fetches the image into Glide's cache, so that a later display is immediate. */
    public static void preload(String url) {
        Glide.with(MiChatApplication.getInstance()).load(url).preload();
    }

    /** Shows the image with its corners rounded by the given radius in dp. */
    public static void loadRoundImage(Context context, String url, ImageView view, int radiusDp) {
        Glide.with(context).load(url).transform(new RoundedCorners(DensityUtil.dp2px(context, radiusDp))).into(view);
    }
}
