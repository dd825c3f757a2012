package unnamed;

/** The app now runs as another of the user's accounts. */
public class UserSwitchEvent {
    private final String userId;

    public UserSwitchEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
