package unnamed;

/**
 * The reply to a purchase, with the server's errno.
 */
public class PurchaseResult {
    public int errno;
}
