package com.mm.mmliao;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.framework.widget.RoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** R and the resource apk in Robolectric (WidgetsTest runs the Kotlin ShapeConstraintLayout). */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void inflatesAProjectLayoutAndFindsItsViewById() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(themed).inflate(R.layout.activity_splash, null);
        RoundButton agree = root.findViewById(com.valvivia.mochat.R.id.rb_agree);
        assertEquals("同意", agree.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.ll_privacyalert).getVisibility());
    }
}
