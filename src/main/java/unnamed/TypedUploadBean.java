package unnamed;

/**
 * A verification file uploaded for the user.
 */
public class TypedUploadBean {
}
