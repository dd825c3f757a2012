/*
 * Downloads url with OkHttp on a new thread, writing into savePath plus ".part" and renaming that
 * file to savePath once the body is complete. Every callback is posted to a main-thread handler: a
 * progress percent after each chunk, then either the saved path or a failure code, which is the
 * HTTP status for an unsuccessful reply or -1 for any thrown error. setSavePath must be called
 * before start, because the worker builds both files from savePath.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file to its save path on a worker thread; the listener hears the progress (percent),
 * the saved path, or the failure (the HTTP status, or -1), on the main thread.
 */
public class FileDownloader {
    public interface DownloadListener {
        void downloadComplete(String path);

        void downloadFailed(int errCode);

        void downloading(int progress);
    }

    private final String url;
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String savePath;

    public FileDownloader(String url, DownloadListener listener, boolean notify) {
        this.url = url;
        this.listener = listener;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void start() {
        new Thread(() -> {
            File file = new File(savePath);
            // Writing into the .part file and renaming it only at the end keeps a half-written
            // download from ever sitting at savePath.
            File part = new File(savePath + ".part");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    handler.post(() -> listener.downloadFailed(response.code()));
                    return;
                }
                long total = response.body().contentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is the share of bytes written so far: for a 20000-byte body,
                        // 8192 bytes gives 8192*100/20000 = 40. When the length is unknown
                        // (contentLength -1), every report is 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        handler.post(() -> listener.downloading(progress));
                    }
                }
                if (!part.renameTo(file)) throw new IOException("cannot save " + file);
                handler.post(() -> listener.downloadComplete(file.getPath()));
            } catch (IOException | RuntimeException e) {
                // A failed rename, a read or write error and a runtime error all end here, with
                // code -1.
                handler.post(() -> listener.downloadFailed(-1));
            }
        }).start();
    }
}
