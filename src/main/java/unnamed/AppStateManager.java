package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valvivia.mochat.app.MiChatApplication;

/** Keeps track of the screen in front, for what must show over whatever screen is open. */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private static final AppStateManager instance = new AppStateManager();
    private Activity currentActivity;

    public static AppStateManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The screen in front, or the application when none is. */
    public Context getCurrentContext() {
        return currentActivity != null ? currentActivity : MiChatApplication.getInstance();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
