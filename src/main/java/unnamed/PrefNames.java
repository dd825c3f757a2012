package unnamed;

/** Stores that the system parameters may be kept in: the fallback after AppContext.SP_SETTING. */
public class PrefNames {
    public static final String SECONDARY = KeyValueStore.SYSTEM_SETTING;
}
