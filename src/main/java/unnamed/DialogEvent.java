package unnamed;

/** Closes the dialog that a call opened; content is what it shows next, or null. */
public class DialogEvent {
    public final String content;

    public DialogEvent(String content) {
        this.content = content;
    }
}
