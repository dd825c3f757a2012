package unnamed;

/** What a text message carries beside its text: its content as sent. */
public class MessageExtra {
    public final String content;

    public MessageExtra(String content) {
        this.content = content;
    }
}
