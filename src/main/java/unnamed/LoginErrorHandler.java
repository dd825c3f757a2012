package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.valvivia.mochat.app.MiChatApplication;
import com.valvivia.mochat.chat.bean.CommonHintBean;
import com.valvivia.mochat.home.params.OtherUserInfoReqParam;
import com.valvivia.mochat.home.ui.activity.OtherUserInfoActivity;
import com.valvivia.mochat.home.entity.RandSendUserBean;
import com.valvivia.mochat.home.ui.activity.FastActivity2;
import com.valvivia.mochat.login.entity.NewUserInfo;
import com.valvivia.mochat.login.ui.activity.LoginActivity;
import com.valvivia.mochat.personal.ui.activity.AccountListActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Where the user goes as their sign-in state changes, and the hints that go with it. */
public class LoginErrorHandler {

    /** Opens the home screen; from tells what opened it. */
    public static void toHome(Activity activity, String from) {
        activity.startActivity(new Intent(activity, FastActivity2.class).putExtra("from", from));
    }

    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Opens sign-in to complete a new user's profile, prefilled with what is known of it. */
    public static void toCompleteInfo(Activity activity, NewUserInfo info) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra(LoginActivity.EXTRA_USER_INFO, info));
    }

    public static void showUserInfoDialog(Activity activity, NewUserInfo info) {
        toCompleteInfo(activity, info);
    }

    /** The IM session ended (code 6208 or 8050: signed in elsewhere): the user signs in again. */
    public static void handle(Activity activity, int code) {
        UserSession.getInstance().setUsersig("");
        ToastUtils.show("您的账号已在其他设备登录(" + code + ")");
        if (activity != null) {
            toLogin(activity);
        }
    }

    public static void showLoginHint(Activity activity, String tip, String link) {
        ToastUtils.showDialog(activity, tip);
    }

    /** Shows a head picture large. */
    public static void showHeadPhoto(Activity activity, String url) {
        PageNavigator.openImagePreview(activity, java.util.Collections.singletonList(url), 0);
    }

    /** A hint from the backend, whose confirming button follows its link. */
    public static void showCallHint(Context context, CommonHintBean hint) {
        Activity activity = AppStateManager.getInstance().getCurrentActivity();
        if (activity == null || hint == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(hint.hintTitle)
                .setMessage(hint.mainContent)
                .setNegativeButton(hint.negativeName, null)
                .setPositiveButton(hint.positiveName, (d, w) -> Router.open(hint.positiveShortLink, activity))
                .show();
    }

    /** Opens another user's page; from tells what opened it. */
    public static void openUserInfo(String from, Context context, OtherUserInfoReqParam param) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class).putExtra("from", from).putExtra("userid", param.userid)
                .putExtra("midleheadpho", param.midleheadpho).putExtra("cover_url", param.cover_url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Keeps the picture of a hint (by its text) in the cache, for the hint's dialog. */
    public static void saveHintBitmap(String hintContent, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(MiChatApplication.getInstance().getCacheDir(), "hint_" + hintContent.hashCode() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /** Tells how many users the greeting went to. */
    public static void showSayHello(Context context, RandSendUserBean result, String countKey) {
        ToastUtils.show("已向" + (result == null ? 0 : result.count) + "位用户打招呼");
    }

    /** Opens sign-in after the user left their account; from tells why. */
    public static void goToLogin(Activity activity, String from) {
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("from", from));
    }

    /** The accounts stored on this device, to switch between. */
    public static void openAccountManager(Activity activity) {
        activity.startActivity(new Intent(activity, AccountListActivity.class));
    }

    /** Changes the bound phone, whose masked number is shown. */
    public static void bindMobile(Activity activity, String maskedMobile) {
        Router.open("in://bindmobile?mobile=" + android.net.Uri.encode(maskedMobile), activity);
    }

    /** Sets the password (mm tells whether one is set) after a code sent to the phone. */
    public static void openVerify(Activity activity, String mobile, String mm) {
        Router.open("in://setpassword?mobile=" + android.net.Uri.encode(mobile) + "&mm=" + android.net.Uri.encode(mm), activity);
    }

    /** Opens the signed-in user's own page, as other users see it. */
    public static void openSelfHome(Context context, String userId, String headUrl) {
        context.startActivity(new Intent(context, OtherUserInfoActivity.class).putExtra("from", "self")
                .putExtra("userid", userId).putExtra("midleheadpho", headUrl));
    }

    public static void showComingSoon(Context context) {
        ToastUtils.show(context, "功能即将开放，敬请期待");
    }
}
