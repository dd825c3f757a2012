package unnamed;

/**
 * An entry of a list that is saved as JSON text.
 */
public class ListEntry {
}
