package unnamed;

/** The free-video text that a chat with a user shows. */
public class VideoFreeTextEvent {
    public final String userId;
    public final String text;

    public VideoFreeTextEvent(String userId, String text) {
        this.userId = userId;
        this.text = text;
    }
}
