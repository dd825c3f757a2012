package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Opens PictureSelector's gallery for pictures or one video; what was chosen comes back to the
 * activity's onActivityResult under the request code (read it with MediaResultHelper). The gallery
 * shows its pictures through Glide.
 */
public class MediaPicker implements ImageEngine {
    private static final MediaPicker INSTANCE = new MediaPicker();

    public static MediaPicker getInstance() {
        return INSTANCE;
    }

    public void pickImages(Activity activity, int maxCount, int requestCode) {
        forResult(PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(this)
                .setMaxSelectNum(maxCount), requestCode);
    }

    public void pickVideo(Activity activity, int requestCode) {
        forResult(PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo()).setImageEngine(this)
                .setSelectionMode(SelectModeConfig.SINGLE), requestCode);
    }

    /** forResult(int), called by name: its overloads name AndroidX result classes newer than this build's. */
    private static void forResult(PictureSelectionModel gallery, int requestCode) {
        try {
            PictureSelectionModel.class.getMethod("forResult", int.class).invoke(gallery, requestCode);
        } catch (ReflectiveOperationException e) {
            Logger.warn(e.toString());
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
