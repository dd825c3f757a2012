package unnamed;

/** Asks the open screens to load their data again. */
public class RefreshEvent {
}
