package unnamed;

/** An action for the open screens, named, with the data that goes with it. */
public class ActionEvent {
    public final String action;
    public final String data;

    public ActionEvent(String action) {
        this(action, "");
    }

    public ActionEvent(String action, String data) {
        this.action = action;
        this.data = data;
    }
}
