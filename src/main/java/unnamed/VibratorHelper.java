/*
 * Vibrates through the system vibrator service, which is looked up from the application on each
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.valvivia.mochat.app.MiChatApplication;

/** Vibrates for a new message. */
public class VibratorHelper {
    private static Vibrator vibrator() {
        return (Vibrator) MiChatApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean canVibrate() {
        return vibrator() != null && vibrator().hasVibrator();
    }

    /** Once briefly, or repeating until cancelled. */
    public static void vibrate(boolean repeat) {
        // The pattern waits 0 ms, buzzes 200 ms, pauses 200 ms and buzzes 200 ms. Repeat index 0
        // loops from the start; -1 plays it once.
        vibrator().vibrate(VibrationEffect.createWaveform(new long[]{0, 200, 200, 200}, repeat ? 0 : -1));
    }
}
