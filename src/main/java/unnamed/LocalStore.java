package unnamed;

/** Values that the app keeps on the device, in the "local_store" store. */
public class LocalStore {

    public static void saveString(String key, String value) {
        new KeyValueStore("local_store").putString(key, value);
    }
}
