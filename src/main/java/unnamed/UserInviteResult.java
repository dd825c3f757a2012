package unnamed;

/** The answer with the user's blind-date invitation: the whole reply envelope, parsed as it comes. */
public class UserInviteResult extends ApiResult2 {
}
