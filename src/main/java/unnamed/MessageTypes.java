package unnamed;

/**
 * The message types (filter codes) kept as chat messages: custom content without an action (voice,
 * video, location...), gifts and calls (800), read receipts (808), and call records (1000, 1001).
 */
public class MessageTypes {
    public static final Integer[] MESSAGE_TYPES = {0, 800, 808, 1000, 1001};
}
