package unnamed;

/**
 * One of the user's verifications changed.
 */
public class VerifyChangedEvent {
}
