package unnamed;

/** The extra text of a call that is being set up. */
public class CallExtraEvent {
    public final String extra;

    public CallExtraEvent(String extra) {
        this.extra = extra;
    }
}
