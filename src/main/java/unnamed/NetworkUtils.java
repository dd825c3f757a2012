/*
 * Answers network questions for the app through the ConnectivityManager of MiChatApplication's
 * context, except where a Context is passed in. getNetworkType folds the active network into app
 * codes 0 to 5; networkType caches the last code and getNetworkTypeLabel turns it into text.
 * lastNetworkType separately tracks the raw ConnectivityManager type for updateLastNetworkType.
 * disableWifiSleep stores the current Wi-Fi sleep policy in default shared preferences before
 * forcing it to never, so a later restoreWifiSleepPolicy writes the earlier setting back.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.valvivia.mochat.app.MiChatApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 判断网络连接状态
 */
public class NetworkUtils {
    /**
     * Cached app network code. It starts at 0, the no-network code, so the lazy refresh checks
     * below, which test for negative values, do not fire on the initial value.
     */
    public static int networkType = 0;
    /**
     * -10 means no raw network type has been recorded.
     */
    public static int lastNetworkType = -10;
    public static final Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");
    public static final Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        return isNetworkConnected(false);
    }

    /**
     * With canConnected false, an available active network is enough. With true, it must also be
     * connected and in the CONNECTED state. No active network gives false either way.
     */
    public static boolean isNetworkConnected(boolean canConnected) {
        boolean available = false;
        ConnectivityManager connectivity = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (canConnected) {
                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                    available = true;
                }
            } else {
                available = true;
            }
        }
        return available;
    }

    /**
     * An absent or unavailable network gives 0, Wi-Fi gives 1, and other non-mobile types give 5.
     * For mobile, the "3g_state" flag (true when unset) decides: GPRS, EDGE, CDMA and unknown
     * subtypes give 4 and other subtypes give 2 when it is true, and any mobile subtype gives 3
     * when it is false. Example: an LTE connection with the flag unset gives 2, which
     * getNetworkTypeLabel shows as "3G".
     */
    public static int getNetworkType() {
        ConnectivityManager connectMgr = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        int typeID = 0;
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                typeID = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int netSubType = info.getSubtype();
                if (netSubType == TelephonyManager.NETWORK_TYPE_GPRS ||
                        netSubType == TelephonyManager.NETWORK_TYPE_EDGE ||
                        netSubType == TelephonyManager.NETWORK_TYPE_CDMA ||
                        netSubType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {

                    KeyValueStore kvState = new KeyValueStore("3g_state");
                    boolean enabled = kvState.getBooleanWithDefault("3g_state", true);

                    if (enabled) {
                        typeID = 4;
                    } else {
                        typeID = 3;
                    }
                } else {

                    KeyValueStore kvState = new KeyValueStore("3g_state");
                    boolean enabled = kvState.getBooleanWithDefault("3g_state", true);

                    if (enabled) {
                        typeID = 2;
                    } else {
                        typeID = 3;
                    }
                }
            } else {
                typeID = 5;
            }
        }
        return typeID;
    }

    public static boolean isWifi() {
        return getActiveNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Returns -1 when there is no active network; otherwise returns the ConnectivityManager TYPE_
     * value that isWifi compares against.
     */
    public static int getActiveNetworkType() {
        int type = -1;
        ConnectivityManager connectMgr = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info != null) {
            type = info.getType();
        }
        return type;
    }

    /**
     * Returns an empty string both when there is no active network and when the lookup throws; in
     * the second case the exception is logged.
     */
    public static String getActiveNetworkTypeName() {
        String typeName = "";
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            if (info != null) {
                typeName = info.getTypeName();

            }
        } catch (Exception e) {
            Logger.error(e.toString());
            return "";
        }

        return typeName;
    }

    /**
     * 获取当前网络类型标签
     */
    public static String getNetworkTypeLabel() {
        // Refreshes only when the cached code is negative. Otherwise the cached value is used as
        // is, so it reflects the last refreshNetworkType or hasNetworkTypeChanged call, or the
        // starting 0, which yields "".
        String networkTypeLabel = "";
        if (networkType < 0) {
            refreshNetworkType();
        }

        // 0 and 5 give "", 2 gives "3G", 3 and 4 give "2G". Every other code yields "WIFI".
        switch (networkType) {
            case 0:
            case 5:
                networkTypeLabel = "";
                break;
            case 2:
                networkTypeLabel = "3G";
                break;
            case 3:
            case 4:
                networkTypeLabel = "2G";
                break;
            default:
                networkTypeLabel = "WIFI";
                break;
        }

        return networkTypeLabel;

    }

    /**
     * Uses the same lazy rule as getNetworkTypeLabel, so the result can be stale until something
     * refreshes the cache.
     */
    public static int getCachedNetworkType() {
        if (networkType < 0) {
            refreshNetworkType();
        }
        return networkType;
    }

    /**
     * 获取WiFi下的本机IP地址
     *
     * @return 无网络或非WiFi时为空字符串，WiFi下找不到地址时为null
     */
    public static String getLocalIpAddress(Context mCont) {
        // Uses the given context rather than the application context used elsewhere in this class.
        ConnectivityManager mConnMgr = (ConnectivityManager) mCont.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            String addr = null;
            boolean bWifi = (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
            if (bWifi) {
                try {
                    // Returns the first non-loopback address in interface enumeration order. That
                    // address may be IPv6 or link-local, and may belong to an interface other than
                    // Wi-Fi.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress ip = enumIpAddr.nextElement();
                            if (!ip.isLoopbackAddress()) {
                                addr = ip.getHostAddress().toString();
                                return addr;
                            }
                        }
                    }
                } catch (SocketException ex) {

                }
                // Reached when no non-loopback address exists or enumeration threw
                // SocketException.
                return null;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Any exception, or a null MAC from WifiInfo, gives an empty string.
     */
    public static String getMacAddress2() {
        try {
            WifiManager wifi = (WifiManager) MiChatApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String result = info.getMacAddress();
            if (result != null) {
                return result;
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * 设置wifi状态下不休眠
     */
    public static void disableWifiSleep(Context context) {
        ContentResolver cr = context.getContentResolver();
        // The current policy is read, with the system default when unset, and saved even if it is
        // already never, so restoreWifiSleepPolicy has a value after any call here.
        int wifiSleepPolicy = Settings.System.getInt(cr, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("netNerverClose", wifiSleepPolicy);
        editor.commit();
        // Writes the system setting only when it differs from never.
        if (Settings.System.WIFI_SLEEP_POLICY_NEVER != wifiSleepPolicy) {
            Settings.System.putInt(cr, android.provider.Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }
    }

    /**
     * Compares the cache with a fresh reading and updates the cache only on a difference. Example:
     * with 0 cached and Wi-Fi now active, it stores 1 and returns true; the next call while still
     * on Wi-Fi returns false.
     */
    public static boolean hasNetworkTypeChanged() {
        int currNetwork = getNetworkType();
        if (networkType == currNetwork) {
            return false;
        }
        networkType = getNetworkType();
        return true;
    }

    /**
     * The gateway comes from DhcpInfo as an int. Any exception is logged and gives an empty
     * string.
     */
    public static String getGatewayAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wm.getDhcpInfo().gateway;
            String gatewayStr = intToIpString(ipAddress);
            return gatewayStr;
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
        return "";

    }

    private static String intToIpString(int i) {
        return ((i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF));
    }

    public static int refreshNetworkType() {
        networkType = getNetworkType();
        return networkType;
    }

    public static void restoreWifiSleepPolicy(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the system default policy when disableWifiSleep has never saved one.
        int wifiSleepPolicy = sp.getInt("netNerverClose", Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        // 重置WiFi休眠策略
        Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.WIFI_SLEEP_POLICY, wifiSleepPolicy);
    }

    /**
     * With a network, the first recorded type or a different type is stored and reported as a
     * change, and the same type returns false. Without a network, the field is reset to -10 and
     * true is returned on every call, so consecutive offline calls each report a change. The local
     * variable shadows the field, which is why the field is written with the class name.
     */
    public static boolean updateLastNetworkType() {
        boolean isChanged = false;
        ConnectivityManager connectMgr = (ConnectivityManager) MiChatApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            int lastNetworkType = info.getType();
            if (NetworkUtils.lastNetworkType == -10) {
                NetworkUtils.lastNetworkType = lastNetworkType;
                isChanged = true;
            } else if (NetworkUtils.lastNetworkType != lastNetworkType) {
                NetworkUtils.lastNetworkType = lastNetworkType;
                isChanged = true;
            } else {
                isChanged = false;
            }
        } else {
            NetworkUtils.lastNetworkType = -10;
            isChanged = true;
        }
        return isChanged;
    }


}
