package unnamed;

/** What a chat's message rows are told. */
public class ChatCallbacks {
    /** Told of the events of the open chat. */
    public interface Listener {
        void handleEvent(ChatEvent event);
    }
}
