package unnamed;

/**
 * The user's verifications should be read again.
 */
public class AuthRefreshEvent {
}
