package unnamed;

/** A message came in while a scene ("message"...) shows. */
public class MessageNotifyEvent {
    private final String scene;

    public MessageNotifyEvent(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
