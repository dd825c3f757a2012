package unnamed;

/**
 * The reply to saving a list.
 */
public class ListSaveResult extends ApiResult2 {
}
