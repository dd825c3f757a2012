package unnamed;

/** Posted when the user's sign-in changes; type tells how ("login" for a new sign-in). */
public class LogoutEvent {
    public final String type;

    public LogoutEvent(String type) {
        this.type = type;
    }
}
