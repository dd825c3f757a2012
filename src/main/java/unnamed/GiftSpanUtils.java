package unnamed;

/**
 * Helpers of the live room's texts and icons, and a store for the answers it keeps.
 */
public class GiftSpanUtils {

    /** Keeps a text under key in the default store. */
    public static void saveString(String key, String value) {
        new KeyValueStore(KeyValueStore.DEFAULT_NAME).putString(key, value);
    }
}
