package unnamed;

/** The answer to a seat (mic) kept for longer: the whole reply envelope, parsed as it comes. */
public class ContinueMicResult extends ApiResult2 {
}
