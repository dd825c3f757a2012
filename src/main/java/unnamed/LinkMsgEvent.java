package unnamed;

/** Posted with the signalling message (JSON) that a room link sends to the other room. */
public class LinkMsgEvent {
    public final String msg;

    public LinkMsgEvent(String msg) {
        this.msg = msg;
    }
}
