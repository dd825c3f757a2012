/*
 * start sets up a MediaRecorder that writes AAC in an MPEG-4 container to the path the callback
 * supplies. A tick on the main thread then reports the elapsed whole seconds once a second. At 60
 * seconds the tick calls onMaxDuration and stops rescheduling, but recording goes on until stop is
 * called. stop reports the length and path, or error -2, and releases either way; a failed start
 * reports -1.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/**
 * Records the microphone to the callback's output file (up to 60 seconds), telling the callback
 * the length in seconds as it grows.
 */
public class VoiceRecorder {
    private static final int MAX_SECONDS = 60;
    private final RecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private long startTime;

    /** Told of a recording's progress. */
    public interface RecordCallback {
        void onPrepare();

        void onRecordStart();

        void onDurationChanged(long duration);

        void onMaxDuration();

        void onRecordFinished(long voiceLength, String voiceFilePath);

        void onRecordError(int error);

        String getOutputPath();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Counts whole seconds since start, truncated, so 1999 ms counts as 1.
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            callback.onDurationChanged(seconds);
            if (seconds >= MAX_SECONDS) {
                callback.onMaxDuration();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VoiceRecorder(RecordCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        callback.onPrepare();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(callback.getOutputPath());
            // The setters must come in this order, source, format, encoder and then file, all
            // before prepare, as MediaRecorder requires.
            recorder.prepare();
            recorder.start();
            // startTime is taken only after start succeeds, so both the tick and the finished
            // length count from when recording actually began.
            startTime = System.currentTimeMillis();
            handler.post(tick);
            callback.onRecordStart();
        } catch (Exception e) {
            // Releases the half-built recorder and nulls it, so a later stop does nothing.
            release();
            callback.onRecordError(-1);
        }
    }

    public synchronized void stop() {
        // Stopping before start, after a failed start or a second time does nothing.
        if (recorder == null) return;
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
            callback.onRecordFinished((System.currentTimeMillis() - startTime) / 1000, callback.getOutputPath());
        } catch (Exception e) {
            // MediaRecorder.stop throws when nothing was captured, for example on an immediate
            // stop. That case becomes error -2, and onRecordFinished is not called.
            callback.onRecordError(-2);
        }
        release();
    }

    public synchronized void release() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
