package unnamed;

/** The blind-date room's configuration answer: the whole reply envelope, parsed as it comes. */
public class BlindDateConfig extends ApiResult2 {
}
