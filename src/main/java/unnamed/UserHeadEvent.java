package unnamed;

/**
 * The user's head picture changed; headUrl is the new one.
 */
public class UserHeadEvent {
    public String headUrl;
}
