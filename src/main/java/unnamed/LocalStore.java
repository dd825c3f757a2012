package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvivia.mochat.R;
import com.valvivia.mochat.personal.entity.PayProductsInfo;
import com.valvivia.mochat.zego.dialog.CenterTipsDialog;

import java.util.List;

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

    /** An avatar, the default head of the sex ("2" a woman's, else a man's) while there is none. */
    public static void loadAvatar(String url, ImageView view, String sex) {
        int head = AppToolsHelper.getInstance().getDefaultAvatarBySex(sex);
        Glide.with(view).load(url).placeholder(head).error(head).into(view);
    }

    /** A tip with a sure and a cancel button; an empty cancel text hides that button. */
    public static void showTipsDialog(FragmentManager manager, String content, String sureText, String cancelText,
                                      CenterTipsDialog.OnClickListener listener) {
        CenterTipsDialog dialog = new CenterTipsDialog();
        dialog.setMessage(content).setConfirmButton(sureText, listener::onSure).setCancelButton(cancelText, listener::onCancel);
        dialog.show(manager, "CenterTipsDialog");
    }

    /** Kept values are read from storage on each get, so there is nothing to load again. */
    public static void refresh() {
    }

    /** Appends an icon to a chat line: the placeholder, which the picture covers, and a space. */
    public static void appendUserIcon(Context context, String url, String placeholder, TextView view, SpannableStringBuilder text) {
        int start = text.length();
        text.append(placeholder).append(" ");
        loadGiftIcon(context, url, 0, view.getLineHeight(), view.getLineHeight(), start, start + 1, view, text, null);
    }

    public static void appendTagIcons(Context context, List<String> urls, String placeholder, TextView view, SpannableStringBuilder text) {
        for (String url : urls) {
            appendUserIcon(context, url, placeholder, view, text);
        }
    }

    /** Covers text[start, end) with the picture at the given size once it loads, and shows the text again. */
    public static void loadGiftIcon(Context context, String url, int errorRes, int width, int height, int start, int end,
                                    TextView view, SpannableStringBuilder text, ImageView unused) {
        Glide.with(context).load(url).error(errorRes).into(new CustomTarget<Drawable>(width, height) {
            @Override
            public void onResourceReady(Drawable icon, Transition<? super Drawable> transition) {
                icon.setBounds(0, 0, width, height);
                text.setSpan(new ImageSpan(icon), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(text);
            }

            @Override
            public void onLoadFailed(Drawable error) {
                if (error != null) onResourceReady(error, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Buys a product as the pay page does: the server makes the order and the payment service takes it. */
    public static void buyProduct(Context context, String productId, String priceId) {
        PayProductsInfo product = new PayProductsInfo();
        product.productid = productId;
        PayManager.startPay(1, product, (Activity) context);
    }
}
