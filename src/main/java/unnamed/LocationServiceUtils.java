package unnamed;

import android.content.Context;
import android.location.LocationManager;

/** Whether the device's location service is switched on. */
public class LocationServiceUtils {

    public static boolean isLocationEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
    }
}
