package unnamed;

/** The signed-in user's session was renewed. */
public class SessionRefreshEvent {
}
