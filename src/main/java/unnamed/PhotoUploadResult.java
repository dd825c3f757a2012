package unnamed;

/**
 * A photo added to the user's album.
 */
public class PhotoUploadResult {
}
