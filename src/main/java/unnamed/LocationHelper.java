package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.valvivia.mochat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's AMap location client (the AMap SDK is not served and no positioning
 * service runs here): a location request answers the system's last known fix, in the city the
 * app knows, or error 12 with its reason when there is none or no permission to read it.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocationChanged(Location location, String from);

        void onAMapLocationChanged(AMapLocation location, String from);

        void onAddressResult(int code, String city, String geoAddress);
    }

    private static final LocationHelper INSTANCE = new LocationHelper();
    private final List<LocationListener> listeners = new ArrayList<>();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(LocationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /** from names who asks; it comes back with the answer. */
    @SuppressLint("MissingPermission")
    public void startLocation(boolean once, boolean needAddress, String from) {
        Location fix = null;
        String detail = "缺少定位权限";
        try {
            LocationManager manager = (LocationManager) MiChatApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            detail = "暂时无法获取位置";
        } catch (SecurityException e) {
            Logger.warn(e.toString());
        }
        AMapLocation location = fix == null ? new AMapLocation(new Location("none"), 12, "", detail)
                : new AMapLocation(fix, 0, MiChatApplication.city, "");
        for (LocationListener listener : new ArrayList<>(listeners)) {
            if (fix != null) listener.onLocationChanged(fix, from);
            listener.onAMapLocationChanged(location, from);
        }
    }
}
