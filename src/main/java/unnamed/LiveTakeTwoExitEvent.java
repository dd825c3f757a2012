package unnamed;

/** A guest left a two-person live room. */
public class LiveTakeTwoExitEvent {
    public final String content;

    public LiveTakeTwoExitEvent(String content) {
        this.content = content;
    }
}
