package unnamed;

/** Asks the lists to load again. */
public class RefreshRequestEvent {
}
