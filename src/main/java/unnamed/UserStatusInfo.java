package unnamed;

/**
 * The state of the user's account.
 */
public class UserStatusInfo {
}
