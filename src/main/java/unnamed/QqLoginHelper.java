package unnamed;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/** QQ sign-in: needs the QQ app, which the checker looks for; the result goes to the callback. */
public class QqLoginHelper {
    public final Tencent tencent;

    public QqLoginHelper(Activity activity, InstallChecker checker, QqLoginCallback callback) {
        tencent = Tencent.createInstance(activity);
        boolean installed = AppUtils.isAppInstalled(activity, "com.tencent.mobileqq");
        checker.check(installed, "QQ");
        if (!installed) {
            callback.onCancel();
        } else {
            callback.onError();
        }
    }
}
