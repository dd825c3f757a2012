package unnamed;

/** The answer to a taken seat (mic) red envelope: the whole reply envelope, parsed as it comes. */
public class MicEnvelopeResult extends ApiResult2 {
}
