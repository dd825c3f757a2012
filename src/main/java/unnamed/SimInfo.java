/*
 * Reads the device IMEI and subscriber id from TelephonyManager and turns every failure into an
 * empty string. Both getters share the lookup and the null check, and catch any exception, such as
 * the SecurityException thrown without the phone-state permission.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.valvivia.mochat.app.MiChatApplication;

/**
 * The SIM card's ids, or "" where the system does not give them (no permission, no card).
 */
public final class SimInfo {

    private SimInfo() {
    }

    public static String getImei() {
        try {
            return nonNull(telephony().getImei());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return nonNull(telephony().getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetched from the application context on each call rather than kept in a field.
     */
    private static TelephonyManager telephony() {
        return (TelephonyManager) MiChatApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
