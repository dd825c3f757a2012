package unnamed;

/**
 * A media file uploaded for the user: where it lies, and the backend's code ("" or "1" when
 * accepted) and message.
 */
public class MediaBean {
    public String code = "";
    public String url, photoId, photoHash;
    public String message;
}
