package unnamed;

/** A message of the user's message list, as the backend sends it. */
public class MessageItem {
    public int id;
    public String type, message;
}
