package unnamed;

import okhttp3.Call;

/**
 * What a request reports, on the main thread: the reply body, or the transport error. id is the
 * time in milliseconds since the request was sent. onError hands on to onFailure, the name some
 * clients override.
 */
public abstract class HttpCallback {

    public abstract void onResponse(String response, long id);

    public void onError(Call call, Exception e, long id) {
        onFailure(call, e, id);
    }

    public void onFailure(Call call, Exception e, long id) {
    }

    /** The share of the request body sent so far, 0 to 1, of total bytes. */
    public void inProgress(float progress, long total, long id) {
    }
}
