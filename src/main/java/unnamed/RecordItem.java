package unnamed;

/**
 * A record of a call list page.
 */
public class RecordItem {
}
