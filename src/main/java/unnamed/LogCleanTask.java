package unnamed;

/** Cleans a log folder; run on its own thread. */
public class LogCleanTask implements Runnable {
    private final LogFileCleaner cleaner;

    public LogCleanTask(LogFileCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            LogFileCleaner.cleanUp(cleaner);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }
}
