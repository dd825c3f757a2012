package unnamed;

/**
 * A file uploaded for the user.
 */
public class UploadFileBean {
}
