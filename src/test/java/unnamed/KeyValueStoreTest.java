package unnamed;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void storesTypedValuesPerStoreName() {
        KeyValueStore store = new KeyValueStore("common");
        store.putString2("privacy_content", "text");
        store.putBoolean("isagree_privacyalert", true);
        store.putInt("count", 3);
        store.putLong("time", 5L);

        KeyValueStore again = new KeyValueStore("common");
        assertEquals("text", again.getString("privacy_content"));
        assertTrue(again.getBoolean("isagree_privacyalert"));
        assertEquals(3, again.getInt("count"));
        assertEquals(5L, again.getLong("time"));
        assertEquals(-1, again.getInt("missing"));
        assertNull(new KeyValueStore("other").getString("privacy_content"));

        again.clearAll();
        assertFalse(new KeyValueStore("common").contains("privacy_content"));
    }

    @Test
    public void movesOldPreferencesIntoTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("sys_setting", Context.MODE_PRIVATE).edit().putBoolean("islock", true).commit();

        assertTrue(new KeyValueStore("sys_setting").getBoolean("islock"));
        assertTrue(context.getSharedPreferences("sys_setting", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
