package unnamed;

/** The answer to a link-mic invitation check: the whole reply envelope, parsed as it comes. */
public class LinkInviteResult extends ApiResult2 {
}
