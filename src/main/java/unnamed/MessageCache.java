package unnamed;

/** The store of the cached message state. */
public class MessageCache {
    public static final String STORE_NAME = "message_cache";
}
