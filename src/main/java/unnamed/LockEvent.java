package unnamed;

/** Posted by the unlock dialog; isLocked() tells that the account's lock was opened. */
public class LockEvent {
    private final boolean locked;

    public LockEvent(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
