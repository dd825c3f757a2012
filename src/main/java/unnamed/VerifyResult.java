package unnamed;

/**
 * The state of the user's verification.
 */
public class VerifyResult {
}
