package unnamed;

import android.app.Activity;
import android.view.View;

/** WeChat sign-in: needs the WeChat app, which the checker looks for. */
public class WxLoginManager {
    private static final WxLoginManager instance = new WxLoginManager();
    private int currentViewId = View.NO_ID;

    public static WxLoginManager getInstance() {
        return instance;
    }

    public void login(Activity activity, View view, InstallChecker checker) {
        checker.check(AppUtils.isAppInstalled(activity, "com.tencent.mm"), "WX");
    }

    /** A tap on the view signs in with WeChat; the code that comes back is for that view. */
    public void attach(Activity activity, View view) {
        view.setOnClickListener(v -> {
            currentViewId = v.getId();
            login(activity, v, AppToolsHelper.getInstance().appInstallChecker);
        });
    }

    public int getCurrentViewId() {
        return currentViewId;
    }

    public void release() {
        currentViewId = View.NO_ID;
    }
}
