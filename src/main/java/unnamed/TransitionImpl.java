/*
 * Adapts AndroidX Transition objects to the untyped, Object-based operations declared by
 * TransitionBase, casting each argument to Transition or TransitionSet. Targeting works through
 * replaceTargets, addTargets and replaceTargetsIf. These recurse into TransitionSet children and
 * touch only leaf transitions that name no target IDs, names or types; addTargets also skips
 * leaves that already hold views. The merge methods build sequential or parallel sets from up to
 * three transitions. The listener helpers tie view visibility, target restoration and a
 * cancellation signal to a transition's lifecycle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"RestrictedApi"})
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class TransitionImpl extends TransitionBase {

    // True when the transition names any target by ID, name or type. In that case addTargets and
    // replaceTargetsIf leave it alone, since it already selects its own views.
    private static boolean hasAnyTargets(Transition transition) {
        return !isNullOrEmpty(transition.getTargetIds())
                || !isNullOrEmpty(transition.getTargetNames())
                || !isNullOrEmpty(transition.getTargetTypes());
    }

    // Clears the set's own targets and adds the new ones. It then lets replaceTargetsIf swap bases
    // for targets in every nested leaf whose target list matches bases. A null object does
    // nothing, and a Transition that is not a set fails the cast.
    @Override
    public void replaceTargets(Object transitionObj,
                                      ArrayList<View> bases, ArrayList<View> targets) {
        TransitionSet transition = ((TransitionSet) transitionObj);
        if (transition != null) {
            transition.getTargets().clear();
            transition.getTargets().addAll(targets);
            replaceTargetsIf(transition, bases, targets);
        }
    }

    // Returns a new TransitionSet holding only the given transition, or null for null input.
    @Override
    public Object wrapInSet(Object viewTransitionObj) {
        if (viewTransitionObj == null) return null;
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(((Transition) viewTransitionObj));
        return transitionSet;
    }

    @Override
    public void addTarget(Object transitionObj, View view) {
        if (transitionObj != null) ((Transition) transitionObj).addTarget(view);
    }

    // Walks TransitionSet children recursively and gives views only to leaves with no target IDs,
    // names, types or views, so a transition already aimed somewhere keeps its aim. Example: a set
    // of a Fade with no targets and a Slide targeting an ID, given [A, B], ends with the Fade
    // targeting A and B and the Slide unchanged.
    @Override
    public void addTargets(Object transitionObj, ArrayList<View> views) {
        Transition transition = ((Transition) transitionObj);
        if (transition == null) return;

        if (transition instanceof TransitionSet) {

            TransitionSet transitionSet = (TransitionSet) transition;
            int transitionCount = transitionSet.getTransitionCount();

            for (int i = 0; i < transitionCount; i++) addTargets(transitionSet.getTransitionAt(i), views);

        } else if (!hasAnyTargets(transition) && isNullOrEmpty(transition.getTargets())) {
            int viewCount = views.size();
            for (int i = 0; i < viewCount; i++) transition.addTarget(views.get(i));
        }
    }

    @Override
    public void beginDelayedTransition(ViewGroup viewGroup, Object transitionObj) {
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) transitionObj);
    }

    @Override
    public boolean canHandle(Object transition) {
        return transition instanceof Transition;
    }

    @Override
    public Object cloneTransition(Object transitionObject) {
        return transitionObject != null ? ((Transition) transitionObject).clone() : null;
    }

    // Plays t1 then t2 in sequence when both exist, otherwise whichever one exists. t3 is then
    // wrapped with that result in a new TransitionSet, whose default ordering runs its children
    // together. Example: all three given yields Set(Sequential(t1, t2), t3); only t3 yields
    // Set(t3); none yields null.
    @Override
    public Object mergeTransitions(Object _t1, Object _t2, Object _t3) {
        Transition t1 = ((Transition) _t1);
        Transition t2 = ((Transition) _t2);
        Transition t3 = ((Transition) _t3);
        Transition merges = null;
        if (t1 != null && t2 != null) {
            merges = new TransitionSet().addTransition(t1).addTransition(t2).setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        } else if (t1 != null) {
            merges = t1;
        } else if (t2 != null) {
            merges = t2;
        }
        if (t3 != null) {
            TransitionSet transitionSet = new TransitionSet();
            if (merges != null) transitionSet.addTransition(merges);
            transitionSet.addTransition(t3);
            merges = transitionSet;
        }
        return merges;
    }

    // Always returns a non-null set, possibly empty, whose children run together; null arguments
    // are skipped.
    @Override
    public Object mergeTogether(Object _t1, Object _t2, Object _t3) {
        TransitionSet together = new TransitionSet();
        if (_t1 != null) together.addTransition((Transition) _t1);
        if (_t2 != null) together.addTransition((Transition) _t2);
        if (_t3 != null) together.addTransition((Transition) _t3);
        return together;
    }

    @Override
    public void removeTarget(Object transitionObject, View view) {
        if (transitionObject != null) ((Transition) transitionObject).removeTarget(view);
    }

    // Recurses through sets. On each leaf without ID, name or type targets whose target list holds
    // the same views as previous (same size and containsAll, order ignored), it adds every view in
    // targets and then removes every view in previous. Example: a leaf targeting [B, A] with
    // previous [A, B] and targets [C] ends targeting [C]; a leaf targeting [A, B, C] is left
    // unchanged.
    @Override
    public void replaceTargetsIf(Object transitionObj,
                                        ArrayList<View> previous, ArrayList<View> targets) {
        Transition transition = (Transition) transitionObj;
        int i;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int count = set.getTransitionCount();
            for (i = 0; i < count; ++i) {
                Transition child = set.getTransitionAt(i);
                replaceTargetsIf(child, previous, targets);
            }
        } else if (!hasAnyTargets(transition)) {
            List<View> current = transition.getTargets();
            if (current.size() == previous.size() && current.containsAll(previous)) {
                // addSharedListener passes null targets, so a null list counts as empty and only
                // the removal loop runs.
                int targetCount = targets == null ? 0 : targets.size();
                for (i = 0; i < targetCount; ++i) {
                    View view = targets.get(i);
                    transition.addTarget(view);
                }
                for (i = previous.size() - 1; i >= 0; --i) {
                    View view = previous.get(i);
                    transition.removeTarget(view);
                }
            }
        }
    }

    // When the transition ends, the listener removes itself, hides view with GONE and makes each
    // view in views VISIBLE, so this runs once per registration. The transition must not be null.
    @Override
    public void addVisibilityListener(Object transitionObj, final View view, final ArrayList<View> views) {
        Transition transition = (Transition) transitionObj;
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                // Removing and then re-adding this listener leaves it registered for the end
                // callback.
                transition.removeListener(this);
                transition.addListener(this);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                transition.removeListener(this);
                view.setVisibility(View.GONE);
                int viewCount = views.size();
                for (int i = 0; i < viewCount; i++) {
                    (views.get(i)).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }
        });
    }

    // onTransitionStart restores the three transitions' targets by removing the given views.
    // onTransitionEnd only removes this listener.
    @Override
    public void addSharedListener(Object _transition,
                                         final Object first, final ArrayList<View> firstViews,
                                         final Object second, final ArrayList<View> secondViews,
                                         final Object third, final ArrayList<View> thirdViews) {
        // The three transitions to restore are separate from the one the listener is attached to,
        // and each null one is skipped.
        Transition transition = (Transition) _transition;
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                // Null targets makes replaceTargetsIf only strip firstViews from leaves whose
                // targets match it exactly.
                if (first != null) replaceTargetsIf(first, firstViews, null);
                if (second != null) replaceTargetsIf(second, secondViews, null);
                if (third != null) replaceTargetsIf(third, thirdViews, null);
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                transition.removeListener(this);
            }
        });
    }

    // A null or empty rectangle makes the callback report no epicenter. The Rect is held by
    // reference, so changes made to it later are seen when the transition asks.
    @Override
    public void setEpicenter(Object transitionObject, final Rect epicenter) {
        if (transitionObject != null) {
            Transition transition = ((Transition) transitionObject);
            transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                @Override
                public Rect onGetEpicenter(@NonNull Transition transition) {
                    return epicenter == null || epicenter.isEmpty() ? null : epicenter;
                }
            });
        }
    }

    // The view's screen bounds are copied into a new Rect once, at call time, so later movement of
    // the view does not change the epicenter. A null view leaves any earlier callback in place.
    @Override
    public void setEpicenterView(Object transitionObj, View view) {
        if (view == null) return;
        Transition transition = ((Transition) transitionObj);
        final Rect epicenter = new Rect();
        getBoundsOnScreen(view, epicenter);
        transition.setEpicenterCallback(new Transition.EpicenterCallback() {
            @Override
            public Rect onGetEpicenter(@NonNull Transition transition) {
                return epicenter;
            }
        });
    }

    // Cancelling the signal cancels the transition; runnable is run from onTransitionEnd.
    @Override
    public void setupCancelSignal(@NonNull Fragment frontCompat,
                                         @NonNull Object _transition,
                                         @NonNull CancellationSignal cancellationSignal,
                                         @NonNull final Runnable runnable) {
        // The end listener is never removed, so runnable runs at every end of this transition
        // object.
        final Transition transition = ((Transition) _transition);
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                cancel(transition);
            }
        });

        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                runnable.run();
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }
        });
    }

    // Rebuilds the set's own targets from the view trees of viewList plus target. It then appends
    // target to the caller's viewList, which is modified in place, and hands that list to
    // addTargets, which fills only nested leaves that have no targets.
    @Override
    public void replaceTargetsWithView(Object _transition, View target, ArrayList<View> viewList) {
        TransitionSet sets = (TransitionSet) _transition;
        List<View> currentTargets = sets.getTargets();
        currentTargets.clear();
        int count = viewList.size();
        // getTargets returns the set's live list, so addViewTree writes straight into the set.
        for (int i = 0; i < count; i++) addViewTree(currentTargets, viewList.get(i));
        currentTargets.add(target);
        viewList.add(target);
        addTargets(sets, viewList);
    }
}
