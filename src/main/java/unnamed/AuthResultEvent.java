package unnamed;

/**
 * A verification finished with the code the server gave.
 */
public class AuthResultEvent {
    public int code;
}
