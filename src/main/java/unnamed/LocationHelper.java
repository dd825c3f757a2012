package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.valvivia.mochat.app.MiChatApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The app's location requests over the AMap client: a fix's coordinates, and the province, city
 * and district that the system's geocoder gives for it, are kept in MiChatApplication, where the
 * app reads them; each listener then gets the answer (error 12 with its reason when there is none).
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
    public void startLocation(boolean once, boolean needAddress, String from) {
        AMapLocationClient client = new AMapLocationClient(MiChatApplication.getContext());
        client.setLocationListener(answer -> {
            AMapLocation location = answer;
            if (answer.getErrorCode() == 0) {
                MiChatApplication.latitude = answer.getLatitude();
                MiChatApplication.longitude = answer.getLongitude();
                readAddress(answer);
                location = new AMapLocation(answer, 0, MiChatApplication.city, "");
            }
            for (LocationListener listener : new ArrayList<>(listeners)) {
                if (location.getErrorCode() == 0) listener.onLocationChanged(location, from);
                listener.onAMapLocationChanged(location, from);
            }
        });
        client.startLocation();
    }

    /** Keeps the province, city and district of the fix, as the system's geocoder names them. */
    private static void readAddress(Location fix) {
        try {
            List<Address> found = new Geocoder(MiChatApplication.getContext()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) return;
            Address address = found.get(0);
            MiChatApplication.province = Objects.toString(address.getAdminArea(), "");
            MiChatApplication.city = Objects.toString(address.getLocality(), "");
            MiChatApplication.district = Objects.toString(address.getSubLocality(), "");
        } catch (IOException e) {
            Logger.warn(e.toString());
        }
    }
}
