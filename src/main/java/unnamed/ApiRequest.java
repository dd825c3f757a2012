package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST to the backend as the clients chain it: url, parameters and files, then build() and
 * execute (or enqueue, submit). Parameters go as a form, or with files as multipart; a null
 * value is left out. The signed-in session (userid, usersig) goes with each request as headers.
 * The callback runs on the main thread.
 */
public class ApiRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<MultipartBody.Part> files = new ArrayList<>();
    private String url;
    private long timeout;

    /** A path is taken on the backend's address; a whole URL as it is. */
    public ApiRequest url(String url) {
        this.url = url.startsWith("http") ? url : ApiHost.baseUrl() + url;
        return this;
    }

    public ApiRequest addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ApiRequest param(String key, String value) {
        return addParam(key, value);
    }

    public ApiRequest addParams(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            addParam(e.getKey(), e.getValue());
        }
        return this;
    }

    public ApiRequest addFile(String name, String fileName, File file) {
        files.add(MultipartBody.Part.createFormData(name, fileName, RequestBody.create(OCTET, file)));
        return this;
    }

    /** Each file of the map goes under name, with the map's key as its file name. */
    public ApiRequest addFiles(String name, Map<String, File> map) {
        for (Map.Entry<String, File> e : map.entrySet()) {
            addFile(name, e.getKey(), e.getValue());
        }
        return this;
    }

    /** The bitmap goes as a JPEG file named "attachment". */
    public ApiRequest setBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        files.add(MultipartBody.Part.createFormData("attachment", "image.jpg", RequestBody.create(OCTET, out.toByteArray())));
        return this;
    }

    public ApiRequest build() {
        return this;
    }

    public ApiRequest timeout(long millis) {
        timeout = millis;
        return this;
    }

    public void enqueue(HttpCallback callback) {
        execute(callback);
    }

    public void submit(HttpCallback callback) {
        execute(callback);
    }

    public void execute(final HttpCallback callback) {
        final long start = SystemClock.uptimeMillis();
        OkHttpClient client = timeout > 0 ? CLIENT.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build() : CLIENT;
        Request.Builder request = new Request.Builder().url(url).post(body(callback, start));
        UserSession session = UserSession.getInstance();
        if (!session.getUserid().isEmpty()) {
            request.header("userid", session.getUserid()).header("usersig", session.getUsersig());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                IOException failure = failure(e);
                MAIN.post(() -> callback.onError(call, failure, SystemClock.uptimeMillis() - start));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String text = response.body().string();
                    MAIN.post(() -> callback.onResponse(text, SystemClock.uptimeMillis() - start));
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * The failure handed on when no answer came: the clients pass its text on as the failure's
     * message with code -1, which callers read as a JSON ErrorInfo ({"message"}); an unknown host
     * stays an UnknownHostException.
     */
    private static IOException failure(IOException e) {
        String text = "{\"message\":\"网络连接失败，请检查网络后重试\"}";
        return e instanceof UnknownHostException ? new UnknownHostException(e.getMessage()) {
            @Override
            public String toString() {
                return text;
            }
        } : new IOException(e.getMessage(), e) {
            @Override
            public String toString() {
                return text;
            }
        };
    }

    private RequestBody body(final HttpCallback callback, final long start) {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (MultipartBody.Part part : files) {
            multipart.addPart(part);
        }
        final MultipartBody body = multipart.build();
        // Counts what is written, and tells the callback how far the upload is.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long sent;

                    @Override
                    public void write(Buffer source, long count) throws IOException {
                        super.write(source, count);
                        sent += count;
                        float progress = sent * 1f / total;
                        MAIN.post(() -> callback.inProgress(progress, total, SystemClock.uptimeMillis() - start));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
