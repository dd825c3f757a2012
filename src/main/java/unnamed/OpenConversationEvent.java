package unnamed;

/** Opens the conversation with a user. */
public class OpenConversationEvent {
    public final String userId;

    public OpenConversationEvent(String userId) {
        this.userId = userId;
    }
}
