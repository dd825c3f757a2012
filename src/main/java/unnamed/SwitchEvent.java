package unnamed;

/**
 * A call switch that the anchor turned: type "1" video, "0" voice; on "1" or "0".
 */
public class SwitchEvent {
    public final String type, on;

    public SwitchEvent(String type, String on) {
        this.type = type;
        this.on = on;
    }
}
