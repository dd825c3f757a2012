package unnamed;

/**
 * A blind-date room that the user takes part in.
 */
public class BlindInfo {
}
