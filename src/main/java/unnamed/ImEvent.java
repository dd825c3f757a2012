package unnamed;

/**
 * The IM connection's state: status 0 signed in, 1 connected, 2 connection failed, 3 connecting,
 * -1 an error, with its code.
 */
public class ImEvent {
    private final int status;
    private final int code;

    public ImEvent(int status, int code) {
        this.status = status;
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
