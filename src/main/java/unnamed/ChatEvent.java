package unnamed;

/** A message for the open chat (its text as the message carries it). */
public class ChatEvent {
    public final String content;

    public ChatEvent(String content) {
        this.content = content;
    }
}
