package unnamed;

/** A message with extra content for the open screens. */
public class ExtraMessageEvent {
    public final String content;

    public ExtraMessageEvent(String content) {
        this.content = content;
    }
}
