package unnamed;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.valvivia.mochat.R;
import com.valvivia.mochat.zego.dialog.CenterTipsDialog;

/** Small helpers the screens share: kept strings, images into views, and the tips dialog. */
public class LocalStore {
    private static final String STORE = "local_store";

    public static void saveString(String key, String value) {
        new KeyValueStore(STORE).putString(key, value);
    }

    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /** An avatar, the default head while there is none. */
    public static void loadHeadImage(String url, ImageView view) {
        Glide.with(view).load(url).placeholder(R.drawable.head_default).into(view);
    }

    public static void loadAvatar(String url, ImageView view, String sex) {
        loadImage(url, view);
    }

    /** A tip with a sure and a cancel button; an empty cancel text hides that button. */
    public static void showTipsDialog(FragmentManager manager, String content, String sureText, String cancelText,
                                      CenterTipsDialog.OnClickListener listener) {
        CenterTipsDialog dialog = new CenterTipsDialog();
        dialog.setMessage(content).setConfirmButton(sureText, listener::onSure).setCancelButton(cancelText, listener::onCancel);
        dialog.show(manager, "CenterTipsDialog");
    }
}
