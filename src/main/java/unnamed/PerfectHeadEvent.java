package unnamed;

/** Asks the user to put up a real avatar. */
public class PerfectHeadEvent {
}
