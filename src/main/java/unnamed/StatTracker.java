package unnamed;

/**
 * Counts the app's statistic events; here each one is a log line.
 */
public final class StatTracker {

    private StatTracker() {
    }

    public static void track(String event, String label) {
        Logger.debug("stat", event + ": " + label);
    }
}
