package unnamed;

/**
 * The account that a one-key sign-in found.
 */
public class OneKeyLoginResult {
}
