package unnamed;

/**
 * The reply with an anchor's information of one type.
 */
public class AnchorTypeInfo extends ApiResult2 {

    /** A gift on an anchor's wish list. */
    public static class WishItem {
    }
}
