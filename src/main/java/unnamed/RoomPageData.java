package unnamed;

/**
 * The reply with a page of a live room's users of one type.
 */
public class RoomPageData extends ApiResult2 {
}
