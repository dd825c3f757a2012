package unnamed;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Writes to the backend stand-in as its operator or another user would, outside the app's session. */
public final class BackendSeed {
    private BackendSeed() {
    }

    /** Posts the fields (name, value, ...) to the path and gives the backend's reply. */
    public static String post(String path, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(ApiHost.baseUrl() + path).post(form.build()).build()).execute()) {
            return reply.body().string();
        }
    }
}
