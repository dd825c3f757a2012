package unnamed;

/** Posted when the start registered a new user. */
public class NewUserEvent {
}
