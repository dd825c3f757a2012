package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

    /** A tap on the view signs in with QQ, the result going to the callback. */
    public QqLoginHelper(Activity activity, View view, QqLoginCallback callback) {
        tencent = Tencent.createInstance(activity);
        view.setOnClickListener(v -> new QqLoginHelper(activity, AppToolsHelper.getInstance().appInstallChecker, callback));
    }

    /** The QQ app's answer, which the SDK would read; the stand-in signs no one in. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
