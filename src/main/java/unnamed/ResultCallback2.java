package unnamed;

/**
 * An upload's answer with the server's message beside the parsed result.
 */
public interface ResultCallback2<T> {
    void onSuccess(String message, T data);

    void onFail(int code, String message, T data);
}
