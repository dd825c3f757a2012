package unnamed;

/** Posted when a setting of the account is done; action "setcomplete" for a new password or phone. */
public class SetCompleteEvent {
    private final String action;

    public SetCompleteEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
