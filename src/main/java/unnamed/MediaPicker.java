package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system's picker for pictures (up to maxCount) or one video; what was chosen comes back
 * to the activity's onActivityResult under the request code (read it with MediaResultHelper).
 */
public class MediaPicker {
    private static final MediaPicker INSTANCE = new MediaPicker();
    /** How many of the chosen items the last pick takes. */
    int maxCount = 1;

    public static MediaPicker getInstance() {
        return INSTANCE;
    }

    public void pickImages(Activity activity, int maxCount, int requestCode) {
        pick(activity, "image/*", maxCount, requestCode);
    }

    public void pickVideo(Activity activity, int requestCode) {
        pick(activity, "video/*", 1, requestCode);
    }

    private void pick(Activity activity, String type, int maxCount, int requestCode) {
        this.maxCount = maxCount;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), requestCode);
    }
}
