package unnamed;

import android.content.Context;

/**
 * Paths of the device setting endpoints on the backend (see ApiHost for its address).
 */
public class DeviceApiFactory {
    private static final DeviceApiFactory INSTANCE = new DeviceApiFactory();

    public static DeviceApiFactory getInstance() {
        return INSTANCE;
    }

    public String beautyUrl(Context context) {
        return "/beauty/set";
    }

    public String bindThirdPartyUrl(Context context) {
        return "/user/set";
    }

    public String linkUrl(Context context) {
        return "/link/add";
    }

    public String settingUrl(Context context) {
        return "/setting/set";
    }

    public String userConfigUrl(Context context) {
        return "/setting/get";
    }
}
