/*
 * Keeps one static MediaPlayer shared by all calls; each new play releases the previous one first,
 * so only one sound plays at a time. Preparing runs synchronously on the calling thread, and the
 * end or a failure goes to an optional SoundPlayCallback. getDuration reads a file's length from
 * its metadata without playing it.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import com.valvivia.mochat.app.MiChatApplication;

/** Plays one sound at a time: the new-message tone, or a voice file. */
public class SoundPlayer {
    /** The tone of a new message: the system's notification sound. */
    public static final int NEW_MESSAGE_SOUND = 1;
    private static MediaPlayer player;

    /**
     * isPlaying can throw IllegalStateException in a wrong player state; that counts as not
     * playing.
     */
    public static boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void play(int sound) {
        play(android.provider.Settings.System.DEFAULT_NOTIFICATION_URI, null);
    }

    /** Plays the file at path from position (ms). */
    public static void play(String path, int position, SoundPlayCallback callback) {
        // The seek runs after playback has started, and only if the player survived preparing.
        play(Uri.parse(path), callback);
        if (player != null) player.seekTo(position);
    }

    private static void play(Uri uri, SoundPlayCallback callback) {
        // Releases the previous player; without this the old one would keep playing and never be
        // freed.
        stop();
        try {
            player = new MediaPlayer();
            player.setDataSource(MiChatApplication.getInstance(), uri);
            player.setOnCompletionListener(p -> {
                // onComplete gets the sound's full duration in milliseconds.
                if (callback != null) callback.onComplete(p.getDuration());
            });
            player.prepare();
            player.start();
        } catch (Exception e) {
            // On any setup failure the half-built player is released and the callback gets -1.
            stop();
            if (callback != null) callback.onError(-1);
        }
    }

    public static void pause() {
        if (isPlaying()) player.pause();
    }

    public static void resume() {
        if (player != null) player.start();
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** The length (ms) of the sound file at path, or 0. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as a decimal string; a missing one gives 0, and
            // an unparsable one falls to the catch.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
