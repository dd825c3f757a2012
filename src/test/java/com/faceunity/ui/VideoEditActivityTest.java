package com.faceunity.ui;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Test
    public void opens() {
        assertFalse(Robolectric.buildActivity(VideoEditActivity.class).setup().get().isFinishing());
    }
}
