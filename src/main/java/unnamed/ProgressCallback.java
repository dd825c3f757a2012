package unnamed;

/**
 * An upload's answer that also reports how much of the request has been sent.
 */
public interface ProgressCallback<T> extends HttpCallback2<T> {
    void onProgress(float progress, long total, long id);
}
