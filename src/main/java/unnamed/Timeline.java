package unnamed;

/**
 * The media's periods and windows.
 */
public class Timeline {
}
