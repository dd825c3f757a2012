package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * What a fragment transition does with the transition objects of one transition framework, which
 * it gets as plain objects.
 */
public abstract class TransitionBase {

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapInSet(Object transition);

    public abstract void replaceTargetsWithView(Object transitionSet, View target, ArrayList<View> views);

    public abstract void setEpicenterView(Object transition, View view);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void addTarget(Object transition, View view);

    public abstract void removeTarget(Object transition, View view);

    public abstract void replaceTargets(Object transitionSet, ArrayList<View> bases, ArrayList<View> targets);

    public abstract void replaceTargetsIf(Object transition, ArrayList<View> previous, ArrayList<View> targets);

    /** Runs the first two one after the other and the third beside them. */
    public abstract Object mergeTransitions(Object first, Object second, Object third);

    public abstract Object mergeTogether(Object first, Object second, Object third);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void addVisibilityListener(Object transition, View view, ArrayList<View> views);

    public abstract void addSharedListener(Object transition, Object first, ArrayList<View> firstViews,
                                           Object second, ArrayList<View> secondViews,
                                           Object third, ArrayList<View> thirdViews);

    /** Cancels the transition when the signal is cancelled, and runs runnable when it ends. */
    public abstract void setupCancelSignal(@NonNull Fragment fragment, @NonNull Object transition,
                                           @NonNull CancellationSignal cancellationSignal, @NonNull Runnable runnable);

    protected static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    protected static void getBoundsOnScreen(View view, Rect bounds) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Adds view and the views below it that views does not hold yet. */
    protected static void addViewTree(List<View> views, View view) {
        if (!views.contains(view)) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addViewTree(views, group.getChildAt(i));
            }
        }
    }

    /** Transition.cancel() is protected, for the transition library's own package. */
    protected static void cancel(Transition transition) {
        try {
            Method cancel = Transition.class.getDeclaredMethod("cancel");
            cancel.setAccessible(true);
            cancel.invoke(transition);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
