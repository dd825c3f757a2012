package unnamed;

/**
 * The data part that an ApiResult carries.
 */
public class DataHolder {
}
