/*
 * Reads the list of chosen media from the Intent the picture picker returned, through
 * PictureSelector's own reader.
 */
package unnamed;

import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/** Reads the picture picker's answer. */
public class PictureSelectorHelper {

    public static ArrayList<LocalMedia> getSelectedMedia(Intent data) {
        return PictureSelector.obtainSelectorList(data);
    }
}
