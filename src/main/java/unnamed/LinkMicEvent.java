package unnamed;

/** A request to join the live room's microphone. */
public class LinkMicEvent {
    public final LinkMicBean bean;

    public LinkMicEvent(LinkMicBean bean) {
        this.bean = bean;
    }
}
