package unnamed;

/** Posted when the user's remaining call time changes. */
public class CallTimeEvent {
    public final int callTime;

    public CallTimeEvent(int callTime) {
        this.callTime = callTime;
    }
}
