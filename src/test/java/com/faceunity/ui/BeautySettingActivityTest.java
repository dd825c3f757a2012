/*
 * Robolectric tests of the beauty settings screen, which is opened each time through its in-app
 * link. Each test starts from default parameters. One test checks the preview background colour.
 * One saves five parameter values and reads them back after the local defaults are restored. One
 * seeds saved values through the user API, then checks that reset brings back the defaults and
 * shows the save button.
 */
package com.faceunity.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Await.waitFor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.faceunity.entity.MyBeautyParameterModel;
import com.mm.mmliao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Reply;
import unnamed.Router;
import unnamed.UserApiClient;

@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets the shared model, so values from one test do not carry into the next.
        MyBeautyParameterModel.recoverToDefValue();
    }

    /** Opens the screen as the app's in-app link does. */
    private static BeautySettingActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Router.open only records the started intent on the source activity. The screen is then
        // built from that intent, so the test exercises the link's routing.
        Router.open("in://beautysetting", from);
        return Robolectric.buildActivity(BeautySettingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static SeekBar seek(Activity a) {
        return a.findViewById(R.id.sb_beauty_value);
    }

    private static void select(Activity a, int item) {
        ((ViewGroup) a.findViewById(R.id.ll_beauty_items)).getChildAt(item).performClick();
    }

    @Test
    public void opensFromItsLinkAndShowsTheCameraPreview() {
        BeautySettingActivity screen = open();
        assertEquals(Color.rgb(0x60, 0x60, 0x60), ((ColorDrawable) screen.mGlSurfaceView.getBackground()).getColor());
    }

    @Test
    public void eachParameterIsSavedAndReadsBackOnTheNextOpen() throws Exception {
        BeautySettingActivity first = open();
        // Items 0 to 4 get the values 10 to 14, a different value for each item, so a mixed-up
        // item would show.
        for (int i = 0; i < 5; i++) {
            select(first, i);
            seek(first).setProgress(10 + i);
        }
        assertEquals(View.VISIBLE, first.arbSavebeautyparameter.getVisibility());
        first.arbSavebeautyparameter.performClick();
        // Waits until saving finishes the screen, so the next open does not happen before the
        // values are stored.
        waitFor(first::isFinishing);

        // Restores the local defaults again, so the values that show next must come from what was
        // saved.
        MyBeautyParameterModel.recoverToDefValue();
        BeautySettingActivity next = open();
        // The values load asynchronously; item 0 showing 10 marks that loading is done.
        waitFor(() -> seek(next).getProgress() == 10);
        for (int i = 0; i < 5; i++) {
            select(next, i);
            assertEquals(10 + i, seek(next).getProgress());
        }
    }

    @Test
    public void resetPutsTheDefaultsBackOverTheSavedOnes() throws Exception {
        Reply<String> saved = new Reply<>();
        // blurLevel 0.55 should appear as progress 55, and the wait below checks that before any
        // reset.
        new UserApiClient().setBeauty("{\"blurLevel\":0.55,\"eyeEnlarging\":0.9}", saved);
        saved.await();
        BeautySettingActivity screen = open();
        waitFor(() -> seek(screen).getProgress() == 55);
        screen.findViewById(R.id.tv_beauty_reset).performClick();
        // After reset, item 0 shows its default of 70 and item 4 shows 40. The save button is
        // visible, since the reset values are not yet saved.
        assertEquals(70, seek(screen).getProgress());
        select(screen, 4);
        assertEquals(40, seek(screen).getProgress());
        assertEquals(View.VISIBLE, screen.arbSavebeautyparameter.getVisibility());
    }
}
