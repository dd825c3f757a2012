/*
 * Robolectric tests of three media and view helpers: a random track selection that avoids excluded
 * tracks, a live playback speed controller, and a transition wrapper that runs a fade on chosen
 * targets and then an end action.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.transition.Fade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The library-level jobs that run on Android's clock and views. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackAndTransitionTest {

    @Test
    public void picksARandomTrackThatIsNotBlacklisted() {
        TrackSelection[] selections = new RandomTrackSelection.RandomTrackSelectionFactory(7).createTrackSelections(
                new TrackSelection.Definition[] {new TrackSelection.Definition(new TrackGroup(), new int[] {4, 5, 6}, 0), null},
                null, null, null);
        // A null definition gives a null selection in the same slot.
        assertNull(selections[1]);
        RandomTrackSelection selection = (RandomTrackSelection) selections[0];
        selection.blacklist(0, 60_000);
        selection.blacklist(2, 60_000);
        // With indexes 0 and 2 excluded for 60,000 from time 0, index 1 is the only choice left,
        // so the random pick is fixed.
        selection.updateSelectedTrack(0, 0, 0, Collections.emptyList(), new MediaChunkIterator[0]);
        assertEquals(1, selection.getSelectedIndex());
    }

    @Test
    public void speedsUpPlaybackThatLagsBehindTheTargetOffset() {
        LivePlaybackSpeedController controller = new LivePlaybackSpeedController.Builder().build();
        // Before any configuration is set, the speed stays at 1.
        assertEquals(1f, controller.getAdjustedPlaybackSpeed(1_500_000, 1_400_000), 0);
        long unset = -9223372036854775807L;
        controller.setConfiguration(new PlaybackItem.PlaybackConfiguration(1000, unset, unset, -Float.MAX_VALUE, -Float.MAX_VALUE));
        // Once a target of 1000 is configured, the same readings give 1.03, faster than normal
        // play.
        assertEquals(1.03f, controller.getAdjustedPlaybackSpeed(1_500_000, 1_400_000), 1e-6);
    }

    @Test
    public void runsTheTransitionOfItsTargetsAndThenTheEndAction() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        View child = new View(activity);
        root.addView(child, 10, 10);
        activity.setContentView(root);
        // Idling first lets the views lay out, so the transition starts from a measured child.
        shadowOf(Looper.getMainLooper()).idle();
        TransitionImpl transitions = new TransitionImpl();
        Object transition = transitions.wrapInSet(new Fade());
        transitions.addTargets(transition, new ArrayList<>(List.of(child)));
        CancellationSignal signal = new CancellationSignal();
        boolean[] ended = {false};
        transitions.setupCancelSignal(new Fragment(), transition, signal, () -> ended[0] = true);
        // Hiding the child after beginDelayedTransition is the change the fade animates. The end
        // action waits for the transition to end and does not run at once.
        transitions.beginDelayedTransition(root, transition);
        child.setVisibility(View.GONE);
        assertFalse(ended[0]);
        // One second of looper time is enough for the fade to finish and the end action to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ended[0]);
        signal.cancel();
    }
}
