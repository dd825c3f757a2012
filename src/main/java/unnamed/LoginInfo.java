package unnamed;

/**
 * The account that an automatic sign-in found.
 */
public class LoginInfo {
}
