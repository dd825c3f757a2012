package unnamed;

/**
 * An event posted on the app's event bus: what happened (its key) and what goes with it.
 */
public class EventMessage {
    private final String key;
    public final Object data;

    public EventMessage(String key) {
        this(key, null);
    }

    public EventMessage(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }
}
