package unnamed;

/** A user's blind-date status answer: the whole reply envelope, parsed as it comes. */
public class UserStatusResult extends ApiResult2 {
}
