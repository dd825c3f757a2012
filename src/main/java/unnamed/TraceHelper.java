package unnamed;

/** Marks the steps of the start in the log, so that a slow or broken start can be followed. */
public class TraceHelper {
    private static final TraceHelper instance = new TraceHelper();
    private final long startTime = System.currentTimeMillis();

    public static TraceHelper getInstance() {
        return instance;
    }

    public void trace(String step) {
        Logger.debug("trace", (System.currentTimeMillis() - startTime) + "ms " + step);
    }
}
