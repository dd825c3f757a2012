package unnamed;

/** An anchor link (PK) message. */
public class LiveLinkEvent {
    public final String content;

    public LiveLinkEvent(String content) {
        this.content = content;
    }
}
