package unnamed;

/** Posted when a live room's lists should load again. */
public class LiveRefreshEvent {
}
