package unnamed;

/** Posted when a link between two rooms starts (true) or ends. */
public class LinkStatusEvent {
    public final boolean linking;

    public LinkStatusEvent(boolean linking) {
        this.linking = linking;
    }
}
