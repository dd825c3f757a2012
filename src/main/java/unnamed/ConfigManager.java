package unnamed;

/** The links the server configured (agreements, help pages), kept in the "common" store by key. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getUrl(String key) {
        return new KeyValueStore("common").getString(key);
    }
}
