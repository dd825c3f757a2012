/*
 * Tracks activities through the lifecycle callbacks. Each activity is appended when created and
 * removed when destroyed, so the list keeps creation order, and a counter rises on each start and
 * falls on each stop. The top activity is the newest one still alive, not necessarily the visible
 * one: after A and then B are created and B is destroyed, A is top again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in the order they were created, and how many are started (the
 * app is in the foreground while one is). The application registers it at start.
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private static final AppStateManager instance = new AppStateManager();
    private final List<Activity> activities = new ArrayList<>();
    private int started;

    /**
     * Protected, so subclasses can be made, but getInstance always returns the single instance
     * built here.
     */
    protected AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Context getCurrentContext() {
        return getTopActivity();
    }

    /**
     * The context is not read. The match is on the fully qualified name from getName, and the
     * earliest created match is returned.
     */
    public Activity findActivity(Context context, String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    public boolean hasActivity(String className) {
        return findActivity(null, className) != null;
    }

    public boolean isActivityExist(String className) {
        return hasActivity(className);
    }

    /**
     * Stays true while switching screens, because the new activity starts before the old one
     * stops, so the count goes 1, 2, then 1.
     */
    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        // Runs after the increment, so isForeground already reads true when the notifier handles
        // the event.
        CallNotifier.getInstance().onLifecycleEvent("onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
