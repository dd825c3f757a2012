/*
 * Checks that UserSession reads the profile envelope kept in the user store, including the level
 * inside it, and how its voice count check responds to refusals for each second argument.
 */
package unnamed;

import com.valvivia.mochat.personal.model.PersonalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void readsTheProfileThatTheProfileCallStored() {
        UserSession.getInstance().clearPersonalInfo();
        // The profile is kept as the whole reply envelope, and only its data object is expected to
        // become the PersonalInfo.
        new KeyValueStore(AppContext.USER_STORE).putString(AppConfig.MyInfo.KEY,
                "{\"errno\":0,\"content\":\"ok\",\"data\":{\"nickname\":\"Ann\",\"level_info\":{\"level\":\"7\"}}}");

        PersonalInfo info = UserSession.getInstance().loadPersonalInfo();
        assertEquals("Ann", info.nickname);
        UserSession.getInstance().savePersonalInfo(info);
        // The level sits as the string "7" inside level_info and is expected back as the int 7
        // once saved.
        assertEquals(7, UserSession.getInstance().getLevel());
        UserSession.getInstance().clearPersonalInfo();
    }

    @Test
    public void voiceCallsAreRefusedAfterThreeRefusals() {
        UserSession session = UserSession.getInstance();
        assertFalse(session.isVoiceCountAllowed(1));
        session.updateVoiceCount(true, 1);
        session.updateVoiceCount(true, 1);
        session.updateVoiceCount(true, 1);
        assertTrue(session.isVoiceCountAllowed(1));
        session.updateVoiceCount(false, 1);
        // A later false update does not undo three true ones for 1, while 2 keeps a count of its
        // own.
        assertTrue(session.isVoiceCountAllowed(1));
        session.updateVoiceCount(false, 2);
        assertFalse(session.isVoiceCountAllowed(2));
    }
}
