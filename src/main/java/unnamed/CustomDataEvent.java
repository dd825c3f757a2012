package unnamed;

/** Custom data that a message carries, for the screens that show it. */
public class CustomDataEvent {
    public final String data;

    public CustomDataEvent(String data) {
        this.data = data;
    }
}
