package com.valvivia.mochat.home.ui.activity;

import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.valvivia.mochat.R;
import com.valvivia.mochat.app.MiChatApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImEvent;
import unnamed.ImLoginManager;
import unnamed.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastActivity2Test {

    public static class ImEvents {
        public final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void on(ImEvent event) {
            statuses.add(event.getStatus());
        }
    }

    @Test
    public void homeSignsTheUserInToImAndShowsItsTabs() {
        UserSession.getInstance().setUserid("7002");
        UserSession.getInstance().setUsersig("sig-7002");
        ImEvents events = new ImEvents();
        EventBus.getDefault().register(events);
        MiChatApplication.getInstance().initServices();

        FastActivity2 home = Robolectric.buildActivity(FastActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(events);

        assertTrue(events.statuses.contains(0));
        assertEquals("7002", V2TIMManager.getInstance().getLoginUser());
        assertTrue(ImLoginManager.getInstance().isLoggedIn());

        assertTrue(home.findViewById(R.id.tab_session).isSelected());
        home.findViewById(R.id.tab_personal).performClick();
        assertTrue(home.findViewById(R.id.tab_personal).isSelected());
        assertFalse(home.findViewById(R.id.tab_session).isSelected());
    }
}
