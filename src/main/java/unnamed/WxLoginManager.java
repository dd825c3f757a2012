package unnamed;

import android.app.Activity;
import android.view.View;

/** WeChat sign-in: needs the WeChat app, which the checker looks for. */
public class WxLoginManager {
    private static final WxLoginManager instance = new WxLoginManager();

    public static WxLoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, View view, InstallChecker checker) {
        checker.check(AppUtils.isAppInstalled(activity, "com.tencent.mm"), "WX");
    }
}
