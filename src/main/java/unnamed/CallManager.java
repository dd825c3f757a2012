package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows the state of a call that the server tells, on the screen in front. */
public class CallManager {
    private static final CallManager instance = new CallManager();

    public static CallManager getInstance() {
        return instance;
    }

    /** isSelf: the user made the call. */
    public void showCallDialog(CallInfo callInfo, boolean isSelf) {
        Activity activity = AppStateManager.getInstance().getTopActivity();
        if (activity == null || callInfo == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(isSelf ? "通话" : "来电")
                .setMessage(StringUtils.isEmpty(callInfo.hintText) ? callInfo.getSenderId() : callInfo.hintText)
                .setPositiveButton("我知道啦", null)
                .show();
    }
}
