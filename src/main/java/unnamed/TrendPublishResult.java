package unnamed;

/**
 * A trend that the backend took: its id and time.
 */
public class TrendPublishResult {
    public String trendid, dateline;
}
