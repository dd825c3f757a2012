package unnamed;

/** The state of a two-person live room. */
public class LiveTakeTwoRoomEvent {
    public final String content;

    public LiveTakeTwoRoomEvent(String content) {
        this.content = content;
    }
}
