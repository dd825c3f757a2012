package unnamed;

/** A warning about a running call (its text as the message carries it). */
public class CallInfoEvent {
    public final String info;

    public CallInfoEvent(String info) {
        this.info = info;
    }
}
