package unnamed;

import com.umeng.analytics.MobclickAgent;
import com.valvivia.mochat.app.MiChatApplication;

/** Reports the user's actions and the app's errors to the analytics service. */
public class AnalyticsReporter {
    private static final AnalyticsReporter instance = new AnalyticsReporter();

    public static AnalyticsReporter getInstance() {
        return instance;
    }

    /** Ties later reports to the signed-in user. */
    public void setUser(String provider, String userNum) {
        MobclickAgent.onProfileSignIn(provider, userNum);
    }

    public void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(MiChatApplication.getInstance(), eventId, label);
    }

    public void reportEvent(String eventId, String label) {
        onEvent(eventId, label);
    }

    public void reportEventWithMessage(String eventId, String message) {
        onEvent(eventId, message);
    }

    public void report(String message) {
        onEvent("app_error", message);
    }

    public void reportImMessageError(String message) {
        onEvent("im_message_error", message);
    }

    public void reportMineTabPage(String menuName) {
        onEvent("mine_tab_page", menuName);
    }

    public void reportUserContentEvent(String eventId, String content, String label) {
        onEvent(eventId, content + "|" + label);
    }

    /** Counts a click (or, when isClick is false, a showing) of the named item. */
    public void reportClickOrShowTimes(String eventId, boolean isClick, String name) {
        onEvent(eventId, (isClick ? "click|" : "show|") + name);
    }
}
