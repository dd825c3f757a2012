package unnamed;

/** The signed-in user's profile changed on the server. */
public class ProfileUpdatedEvent {
}
