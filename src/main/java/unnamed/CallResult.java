package unnamed;

/** The backend's answer to a call request: a message, and an action with its link. */
public class CallResult {
    private String message, action, url;

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
