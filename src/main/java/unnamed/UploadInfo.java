package unnamed;

/**
 * Where and how the app uploads files.
 */
public class UploadInfo {
}
