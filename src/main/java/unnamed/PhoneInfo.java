package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.valvivia.mochat.app.MiChatApplication;

import java.net.NetworkInterface;

/**
 * The device's id, Wi-Fi MAC address and a description of the device for sign-up.
 */
public final class PhoneInfo {

    private PhoneInfo() {
    }

    /** The Android id of the device, "" when there is none. */
    public static String getUdid() {
        String id = Settings.Secure.getString(MiChatApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Wi-Fi interface's address as aa:bb:..., or "" when it is not to be had. */
    public static String getMac() {
        try {
            byte[] address = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Maker, model and system version, as JSON. */
    public static String getDeviceInfo() {
        return "{\"brand\":\"" + Build.BRAND + "\",\"model\":\"" + Build.MODEL + "\",\"release\":\"" + Build.VERSION.RELEASE + "\",\"sdk\":" + Build.VERSION.SDK_INT + "}";
    }
}
