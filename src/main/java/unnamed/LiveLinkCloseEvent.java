package unnamed;

/** An anchor link (PK) was closed. */
public class LiveLinkCloseEvent {
    public final String content;

    public LiveLinkCloseEvent(String content) {
        this.content = content;
    }
}
