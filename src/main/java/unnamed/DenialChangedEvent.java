package unnamed;

/** A user was put on (denied true) or taken off the blacklist. */
public class DenialChangedEvent {
    public final String userId;
    public final boolean denied;

    public DenialChangedEvent(String userId, boolean denied) {
        this.userId = userId;
        this.denied = denied;
    }
}
