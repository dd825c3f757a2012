package unnamed;

import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/** The pictures or video that MediaPicker's gallery handed back. */
public class MediaResultHelper {

    public static List<LocalMedia> getResult(Intent data) {
        return PictureSelector.obtainSelectorList(data);
    }
}
