package unnamed;

/** A call in a two-person live room. */
public class LiveTwoCallEvent {
    public final String content;

    public LiveTwoCallEvent(String content) {
        this.content = content;
    }
}
