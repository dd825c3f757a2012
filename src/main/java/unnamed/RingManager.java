/*
 * Plays the default ringtone, which is looked up once through the application context and kept in
 * a static field.
 */
package unnamed;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.valvivia.mochat.app.MiChatApplication;

/** Rings the phone's ringtone for an incoming call. */
public class RingManager {
    private static Ringtone ringtone;

    public static void startRing() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(MiChatApplication.getInstance(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        // A lookup that found nothing leaves the field null, to be tried again on the next call; a
        // ringtone already playing is not restarted.
        if (ringtone != null && !ringtone.isPlaying()) ringtone.play();
    }
}
