package unnamed;

/**
 * A failure that the backend explains: the text to show and a link to follow.
 */
public class ErrorInfo {
    public String message;
    public String url;
}
