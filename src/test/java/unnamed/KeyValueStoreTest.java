/*
 * Checks that opening a KeyValueStore moves an existing SharedPreferences file of the same name
 * into the store and leaves the old file empty.
 */
package unnamed;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void movesOldPreferencesIntoTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the value is already there when the store is built.
        context.getSharedPreferences("sys_setting", Context.MODE_PRIVATE).edit().putBoolean("islock", true).commit();

        assertTrue(new KeyValueStore("sys_setting").getBoolean("islock"));
        assertTrue(context.getSharedPreferences("sys_setting", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
