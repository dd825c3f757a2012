package unnamed;

/** Opens the chat with a user once the home screen shows. */
public class ChatOpenEvent {
    public final String userId;

    public ChatOpenEvent(String userId) {
        this.userId = userId;
    }
}
