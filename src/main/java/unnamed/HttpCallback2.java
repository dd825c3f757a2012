package unnamed;

/**
 * A client's answer: the parsed result, or a failure with the server's code and message (-1 for a
 * transport error).
 */
public interface HttpCallback2<T> {
    void onSuccess(T t);

    void onFail(int code, String message);
}
